package com.anythink.core.api;

/** Stand-in for the AnyThink/TopOn impression info (opaque to the app). */
public class ATAdInfo {
}
