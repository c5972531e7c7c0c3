/*
 * Enum of event kinds, each carrying its lowercase string value.
 */
package com.solrivia.credentials

enum class EventNames(val value: String) {
    START("start"),
    BID("bid"),
    LOAD("load"),
    SHOW("show"),
    IMP("imp"),
    CLICK("click"),
    CLOSE("close"),
    EXCEPTION("exception"),
    CRASH("crash"),
    SESSION("session"),
    ON_DISPLAY("on_display")
}
