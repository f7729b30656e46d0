/*
 * Bundles a token, its tokenExpires value and a nested UserInfo with id, nickName, userLevel and
 * avatar, all behind plain getters and setters.
 */
package com.dx.ybb_driver_android.bean;

public class UserBean {


    String token;
    /**
     * tokenExpires is a primitive long that defaults to 0. No method here compares it with the
     * clock or clears token once it has passed.
     */
    long tokenExpires;
    UserInfo user;


    public String getToken() {
        return token;
    }

    public long getTokenExpires() {
        return tokenExpires;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpires(long tokenExpires) {
        this.tokenExpires = tokenExpires;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public class UserInfo {

        /**
         * id is a primitive long that reads 0 when unset. userLevel is a boxed Long that can be
         * null, and unboxing it then throws NullPointerException.
         */
        long id;
        String nickName;
        Long userLevel;
        String avatar;


        public String getAvatar() {
            return avatar;
        }

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public Long getUserLevel() {
            return userLevel;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserLevel(Long userLevel) {
            this.userLevel = userLevel;
        }
    }
}
