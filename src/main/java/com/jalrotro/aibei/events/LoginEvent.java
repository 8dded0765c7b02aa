package com.jalrotro.aibei.events;

/**
 * Posted after login, logout and sign-up.
 */
public class LoginEvent {
}
