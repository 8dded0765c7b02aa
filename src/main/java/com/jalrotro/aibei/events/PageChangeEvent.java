/*
 * Carries no data. Posting it only signals, and subscribers react to its type alone.
 */
package com.jalrotro.aibei.events;

public class PageChangeEvent {
}
