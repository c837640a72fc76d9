/*
 * Event with no fields; only its type carries meaning.
 */
package com.evritro.jmt.entity.event;

public class ChangeLocalEvent {
}
