package com.brisafen.support.entity;

/**
 * Marks an answer whose data carries nothing the app reads.
 */
public class EmptyBean {
}
