/*
 * Empty class with no fields or methods; only its type distinguishes instances.
 */
package com.learn.lattes.events;

public class PreExecuteEvent {
}
