// Stand-in for the com.nornelix SDK's log levels: the kind of event a log line is about.
package com.nornelix.base;

public enum AlxLogLevel {
    MARK, OPEN, ERROR
}
