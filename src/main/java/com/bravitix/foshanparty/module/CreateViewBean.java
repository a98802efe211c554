/*
 * Wraps a nested list whose inner lists hold AddpartyItemBean entries.
 */
package com.bravitix.foshanparty.module;

import java.util.List;

public class CreateViewBean {
    private List<List<AddpartyItemBean>> listLists;
}
