// Stand-in for the com.nornelix SDK's AlxTracker: a banner's tracking data, which the banner
// callbacks only read into a local.
package com.nornelix.entity;

public class AlxTracker {
}
