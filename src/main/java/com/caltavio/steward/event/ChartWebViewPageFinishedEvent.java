/*
 * Empty marker type; subscribers react to its class alone, with no payload.
 */
package com.caltavio.steward.event;

public class ChartWebViewPageFinishedEvent {
}
