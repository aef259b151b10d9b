package com.jalvario.wzairsoftmagazine;

/**
 * An event published on the web: its "link" extra, shown as RevistaWebActivity shows a link.
 */
public class EventosDetails2Activity extends RevistaWebActivity {
}
