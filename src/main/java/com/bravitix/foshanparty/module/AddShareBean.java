package com.bravitix.foshanparty.module;

/**
 * Data of the addShare reply. No caller reads it, so it has no fields.
 */
public class AddShareBean {
}
