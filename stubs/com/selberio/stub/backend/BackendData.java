// 替身 (stand-in): the data model of the local backend stand-in, loaded with Gson from backend-data.json.
package com.selberio.stub.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Plain holder of everything the backend knows. Field names are the keys of backend-data.json.
 */
public class BackendData {

    public List<User> users;
    public List<Teacher> teachers;
    public List<DocType> documentTypes;
    public List<Document> documents;
    public List<Order> orders;
    public Version version;

    /** A customer account (student or parent). */
    public static class User {
        public long id;
        public String userName;
        public String registeredName;
        public String email;
        public String phone;
        public String areacode;
        public String password;
        public String imUserId;
        public String avatar;       // file name in the file store
        public Integer role;
        public Integer userType;
    }

    /** A teacher / consultant, seen by customers in getMyTeachersList. */
    public static class Teacher {
        public long id;
        public String imUserId;
        public String userName;
        public String phone;
        public String email;
        public String userRole;     // text shown in the contact list, e.g. "文书顾问"
        public Integer userType;
        public String avatar;
        public List<Long> students;
    }

    /** A document category (application_file_type). */
    public static class DocType {
        public int applicationFileType;
        public String desc;
        public String link;
        public String linkText;
    }

    /** An uploaded document. */
    public static class Document {
        public long id;
        public long userId;
        public int applicationFileType;
        public String name;         // original file name
        public String file;         // stored file name in the file store
    }

    /** An order with its items. paymentStatus: 0 unpaid, 1 paid, 2 cancelled. */
    public static class Order {
        public long id;
        public long userId;
        public String displayOrderNo;
        public int paymentStatus;
        public String paymentStatusText; // optional override of the text, e.g. "交易成功"
        public Integer status;
        public String statusName;
        public int currency;        // 1 = GBP, else CNY
        public String paymentMethod;
        public String createdAt;
        public List<Item> items;
    }

    public static class Item {
        public long id;
        public Long productId;
        public String productTitle;
        public long fee;            // unit fee in cents
        public int quantity;
        public String startDate;
        public Integer status;
        public String statusName;
        public Boolean reviewSubmitted;
        public String image;        // file name in the file store
        public List<Progress> progress;
    }

    /** One application progress entry of an order item. */
    public static class Progress {
        public long id;
        public String fieldName;
        public String fieldNameDisplay;
        public String oldValue;
        public String newValue;
        public String remark;
        public List<String> demand;
        public String operator;
        public Integer operatorType;
        public String createdAt;
        public String updatedAt;
    }

    /** Latest app version. */
    public static class Version {
        public String version;
        public String minVersion;   // clients below it get forceUpdate "1"
        public String description;
        public String apkFile;
    }

    public static BackendData load(Path file) throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), BackendData.class);
    }
}
