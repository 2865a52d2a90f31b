package com.ap.philly.Events;

/** The article body was touched: the pager closes its text tool. */
public class DetailTouchEvent {
}
