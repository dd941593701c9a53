/*
 * Models an alerts result as a response holding one Data object. That Data holds a NextCursor
 * string and an array of Notification records. Both Data and Notification are non-static inner
 * classes, so each Data is bound to an enclosing response and each Notification to an enclosing
 * Data. Creating one needs that outer object, as in response.new Data(). No method does more than
 * store or return a reference, so arrays and Date values are shared, not copied.
 */
package com.seldedex.android.webservice;

import java.util.Date;

public class MidasGetAlertsResponseParameters extends MidasResponseParametersBase {

    /**
     * The field and its type are both named Data. Java keeps field and type names in separate
     * namespaces, so Data in a type position here still means the inner class.
     */
    private Data Data;
    
    public MidasGetAlertsResponseParameters() {
        
    }
    
    /**
     * Returns null until setData runs.
     */
    public Data getData() {
        return Data;
    }
    
    public void setData(Data data) {
        Data = data;
    }
    
    public class Data {
        private String NextCursor;
        /**
         * The array is returned by reference and may be null. A null array and an empty one are
         * distinct states, and nothing here treats them as the same.
         */
        private Notification[] Notifications;
        
        public Data() {
            
        }
        
        public String getNextCursor() {
            return NextCursor;
        }
        
        public Notification[] getNotifications() {
            return Notifications;
        }
        
        public void setNextCursor(String nextCursor) {
            this.NextCursor = nextCursor;
        }
        
        public void setNotifications(Notification[] notifications) {
            this.Notifications = notifications;
        }
        
        /**
         * One flat record whose user fields are grouped by the prefixes From, To and Query,
         * alongside item, collection, comment and identity fields. No field is required, so any of
         * them can be null or 0. The From group has an image URL and an int Vip, which the To and
         * Query groups lack.
         */
        public class Notification {
            private String CollectionId;
            private String CollectionName;
            private long CollectionShardId;
            private String CommentContent;
            /**
             * This is a mutable Date shared by reference through its getter and setter.
             */
            private Date CreatedTime;
            private long FromUserId;
            private String FromUserImageUrl;
            private String FromUserName;
            private long FromUserShardId;
            private int FromUserVip;
            /**
             * Id is a String while ShardId is a long. They are stored independently, with no check
             * that they belong together.
             */
            private String Id;
            private String ItemId;
            private String ItemImageUrl;
            private String ItemName;
            private int ItemProviderId;
            /**
             * Because this is a long, a record that was never set reads as 0, which looks the same
             * as a received 0.
             */
            private long QueryUserId;
            private long QueryUserShardId;
            private long ShardId;
            private long ToUserId;
            private String ToUserName;
            private long ToUserShardId;
            /**
             * Type is a bare int, and no constant or enum in this class gives its values meaning.
             * An unset record reports 0.
             */
            private int Type;

            /**
             * The constructor is empty, but as an inner-class constructor it still needs an
             * enclosing Data instance.
             */
            public Notification() {
                
            }
            
            public String getCollectionId() {
                return CollectionId;
            }
            
            public String getCollectionName() {
                return CollectionName;
            }
            
            public long getCollectionShardId() {
                return CollectionShardId;
            }
            
            public String getCommentContent() {
                return CommentContent;
            }
            
            public Date getCreatedTime() {
                return CreatedTime;
            }
            
            public long getFromUserId() {
                return FromUserId;
            }
            
            public String getFromUserImageUrl() {
                return FromUserImageUrl;
            }
            
            public String getFromUserName() {
                return FromUserName;
            }
            
            public long getFromUserShardId() {
                return FromUserShardId;
            }
            
            public int getFromUserVip() {
                return FromUserVip;
            }
            
            public String getId() {
                return Id;
            }
            
            public String getItemId() {
                return ItemId;
            }
            
            public String getItemImageUrl() {
                return ItemImageUrl;
            }
            
            public String getItemName() {
                return ItemName;
            }
            
            public int getItemProviderId() {
                return ItemProviderId;
            }
            
            public long getQueryUserId() {
                return QueryUserId;
            }
            
            public long getQueryUserShardId() {
                return QueryUserShardId;
            }
            
            public long getShardId() {
                return ShardId;
            }
            
            public long getToUserId() {
                return ToUserId;
            }
            
            public String getToUserName() {
                return ToUserName;
            }
            
            public long getToUserShardId() {
                return ToUserShardId;
            }
            
            public int getType() {
                return Type;
            }
            
            public void setCollectionId(String collectionId) {
                this.CollectionId = collectionId;
            }
            
            public void setCollectionName(String collectionName) {
                this.CollectionName = collectionName;
            }
            
            public void setCollectionShardId(long collectionShardId) {
                this.CollectionShardId = collectionShardId;
            }
            
            public void setCommentContent(String commentContent) {
                this.CommentContent = commentContent;
            }
            
            public void setCreatedTime(Date createdTime) {
                this.CreatedTime = createdTime;
            }
            
            public void setFromUserId(long fromUserId) {
                this.FromUserId = fromUserId;
            }
            
            public void setFromUserImageUrl(String fromUserImageUrl) {
                this.FromUserImageUrl = fromUserImageUrl;
            }
            
            public void setFromUserName(String fromUserName) {
                this.FromUserName = fromUserName;
            }
            
            public void setFromUserShardId(long fromUserShardId) {
                this.FromUserShardId = fromUserShardId;
            }
            
            public void setFromUserVip(int fromUserVip) {
                this.FromUserVip = fromUserVip;
            }
            
            public void setId(String id) {
                this.Id = id;
            }
            
            public void setItemId(String itemId) {
                this.ItemId = itemId;
            }
            
            public void setItemImageUrl(String itemImageUrl) {
                this.ItemImageUrl = itemImageUrl;
            }
            
            public void setItemName(String itemName) {
                this.ItemName = itemName;
            }
            
            public void setItemProviderId(int itemProviderId) {
                this.ItemProviderId = itemProviderId;
            }
            
            /**
             * The parameter is named userId, but the value goes into QueryUserId, not into
             * FromUserId or ToUserId.
             */
            public void setQueryUserId(long userId) {
                this.QueryUserId = userId;
            }
            
            public void setQueryUserShardId(long queryUserShardId) {
                this.QueryUserShardId = queryUserShardId;
            }
            
            public void setShardId(long shardId) {
                this.ShardId = shardId;
            }
            
            public void setToUserId(long toUserId) {
                this.ToUserId = toUserId;
            }
            
            public void setToUserName(String toUserName) {
                this.ToUserName = toUserName;
            }
            
            public void setToUserShardId(long toUserShardId) {
                this.ToUserShardId = toUserShardId;
            }
            
            public void setType(int type) {
                this.Type = type;
            }
        }
    }
}
