/*
 * Models the reply that lists the user's saved addresses: a top-level code and message beside a
 * list of DataBean entries. Each entry carries a name, a mobile number, the detail text and a
 * default flag. It also holds four nested region parts, each an id and a name, at the street,
 * community, district and area levels. The beans have only getters, so their fields are filled
 * from the reply's keys by deserialization, and the field names must match those keys.
 */
package com.bravitix.foshanparty.module;

import java.io.Serializable;
import java.util.List;

/**
 * The user's saved addresses. The reply comes as this bean itself, with code and message at the
 * top level rather than inside NObject.
 */
public class AddressListBean {

    private String code;
    private String message;
    private List<DataBean> data;

    /**
     * This bean is not an NObject or NObjectList, so the isOK and showErrorMsg methods of
     * BaseActivity and BaseFragment do not take it; callers read the code and message themselves.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One saved address. Serializable because it is passed to the edit screen in an Intent; its
     * four region parts go with it.
     */
    public static class DataBean implements Serializable {

        private String addressId;
        private String addressDetail;
        private String addressName;
        private String addressMobile;
        /**
         * "1" marks the default address, "0" any other.
         */
        private String state;
        /**
         * Each region part holds its own id and name, and being Serializable, both travel with the
         * entry in the Intent.
         */
        private StreetBean street;
        private CommunityBean community;
        private DistrictBean district;
        private AreaAddressBean areaAddress;

        public String getAddressId() {
            return addressId;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getAddressName() {
            return addressName;
        }

        public String getAddressMobile() {
            return addressMobile;
        }

        public String getState() {
            return state;
        }

        public StreetBean getStreet() {
            return street;
        }

        public CommunityBean getCommunity() {
            return community;
        }

        public DistrictBean getDistrict() {
            return district;
        }

        public AreaAddressBean getAreaAddress() {
            return areaAddress;
        }

        public static class StreetBean implements Serializable {

            private String streetId;
            private String streetName;

            public String getStreetId() {
                return streetId;
            }

            public String getStreetName() {
                return streetName;
            }
        }

        public static class CommunityBean implements Serializable {

            private String communityId;
            private String communityName;

            public String getCommunityId() {
                return communityId;
            }

            public String getCommunityName() {
                return communityName;
            }
        }

        /**
         * The 小区 level of the address; not the module's DistrictBean.
         */
        public static class DistrictBean implements Serializable {

            private String districtId;
            private String districtName;

            public String getDistrictId() {
                return districtId;
            }

            public String getDistrictName() {
                return districtName;
            }
        }

        public static class AreaAddressBean implements Serializable {

            private String areaAddressId;
            private String areaAddressName;

            public String getAreaAddressId() {
                return areaAddressId;
            }

            public String getAreaAddressName() {
                return areaAddressName;
            }
        }
    }
}
