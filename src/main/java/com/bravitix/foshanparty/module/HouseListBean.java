package com.bravitix.foshanparty.module;

/**
 * Element type of getHouseList. Nothing calls that endpoint or reads this bean, so it has no
 * fields.
 */
public class HouseListBean {
}
