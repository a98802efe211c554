package com.bravitix.foshanparty.module;

/**
 * Result of the ISBN book lookup; nothing reads its fields.
 */
public class QueryBookBean {
}
