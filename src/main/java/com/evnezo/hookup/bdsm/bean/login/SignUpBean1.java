/*
 * The reply nests two levels deep: data.tokenDto.token holds the token, next to data.userId and
 * data.date.
 */
package com.evnezo.hookup.bdsm.bean.login;

/**
 * Reply of the e-mail registration.
 */
public class SignUpBean1 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Registration time in epoch milliseconds.
         */
        private long date;
        private TokenDtoBean tokenDto;
        private int userId;

        public long getDate() {
            return date;
        }

        public TokenDtoBean getTokenDto() {
            return tokenDto;
        }

        public int getUserId() {
            return userId;
        }
    }

    /**
     * Declared beside DataBean but reached only through DataBean.tokenDto.
     */
    public static class TokenDtoBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
