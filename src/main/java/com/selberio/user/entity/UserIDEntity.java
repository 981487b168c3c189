/*
 * Plain mutable holder of two string identifiers, imUserId and userId, set by a constructor or
 * setter and read by getters; ApiService.getNameCard posts it as its request body. The
 * one-argument constructor leaves userId null.
 */
package com.selberio.user.entity;

public class UserIDEntity {

    private String imUserId;
    private String userId;

    public UserIDEntity() {
    }

    public UserIDEntity(String imUserId) {
        this.imUserId = imUserId;
    }

    public UserIDEntity(String imUserId, String userId) {
        this.imUserId = imUserId;
        this.userId = userId;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
