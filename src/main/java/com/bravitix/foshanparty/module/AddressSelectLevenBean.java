package com.bravitix.foshanparty.module;

import com.bravitix.foshanparty.widget.adressselectorlib.CityInterface;

import java.util.List;

/**
 * The four-level region tree from Share/getAddress as the address selector reads it: street,
 * community (ChildBeanXX), district (ChildBeanX) and area (ChildBean). Every node has an id, a
 * name and its children under "child".
 */
public class AddressSelectLevenBean implements CityInterface {

    private String id;
    private String name;
    private List<ChildBeanXX> child;

    @Override
    public String getCityName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    public List<ChildBeanXX> getChild() {
        return child;
    }

    public static class ChildBeanXX implements CityInterface {

        private String id;
        private String name;
        private List<ChildBeanX> child;

        @Override
        public String getCityName() {
            return name;
        }

        @Override
        public String getId() {
            return id;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        public static class ChildBeanX implements CityInterface {

            private String id;
            private String name;
            private List<ChildBean> child;

            @Override
            public String getCityName() {
                return name;
            }

            @Override
            public String getId() {
                return id;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * Leaf level; any children the server sends are not read.
             */
            public static class ChildBean implements CityInterface {

                private String id;
                private String name;

                @Override
                public String getCityName() {
                    return name;
                }

                @Override
                public String getId() {
                    return id;
                }
            }
        }
    }
}
