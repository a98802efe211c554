/*
 * Declares an empty public class with no fields or methods.
 */
package com.bravitix.foshanparty.module;

public class ShareRoomInfo {
}
