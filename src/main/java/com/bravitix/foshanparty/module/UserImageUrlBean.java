package com.bravitix.foshanparty.module;

/**
 * Result of the user image lookup; nothing reads its fields.
 */
public class UserImageUrlBean {
}
