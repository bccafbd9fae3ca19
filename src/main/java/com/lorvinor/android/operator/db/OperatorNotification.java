package com.lorvinor.android.operator.db;

/**
 * One inbox message, as read from the inbox content provider (table inbox_data) by
 * InboxDataBaseManager. The timestamp is in epoch seconds (created_at).
 */
public class OperatorNotification {

    private Long id;
    private String messageId;
    private Integer type;
    private String licenseNumber;
    private Long timestamp;
    private String title;
    private String message;
    private String imageUrl;
    private String extraparams;
    private Integer status;

    public OperatorNotification(String messageId) {
        this.messageId = messageId;
    }

    public OperatorNotification(String messageId, Integer type, String licenseNumber, Long timestamp, String title,
                                String message, String imageUrl, String extraparams) {
        this.messageId = messageId;
        this.type = type;
        this.licenseNumber = licenseNumber;
        this.timestamp = timestamp;
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
        this.extraparams = extraparams;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public Integer getType() {
        return type;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getExtraparams() {
        return extraparams;
    }

    public Integer getStatus() {
        return status;
    }
}
