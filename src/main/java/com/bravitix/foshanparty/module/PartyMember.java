package com.bravitix.foshanparty.module;

/**
 * Element type of the member-information list; nothing reads its fields.
 */
public class PartyMember {
}
