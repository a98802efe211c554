package com.bravitix.foshanparty.module;

/**
 * Reply of favoriteShare, which comes unwrapped: code, message and the new favourite state.
 */
public class FavoriteBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * isFavorite is "0" when the share is now a favourite and "1" when it is not.
     */
    public static class DataBean {

        private String isFavorite;

        public String getIsFavorite() {
            return isFavorite;
        }
    }
}
