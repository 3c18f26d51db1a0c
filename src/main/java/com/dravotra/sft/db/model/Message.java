/*
 * Holds one message record: ids, a parent link, title and body, sender and receiver, counters,
 * flags, an Image and a list of child messages. A Message is filled through setters or by passing
 * a JSONObject to the constructor, which sends each key through the inherited initWithJson loop to
 * initParamWithJsonAndKey. Most fields carry CommonDefine.Property annotations pairing them with a
 * column name and a type string; likeGoodNum, likeShitNum, published and childMessages carry none.
 * clone builds a new instance by copying every field through the setters.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@CommonDefine.Persistent(table = "MESSAGE")
public class Message extends PlayObject {
    private static final long serialVersionUID = 1L;
    @CommonDefine.Property(column = "_ID", type = "INTEGER")
    private long              id;
    /**
     * Vote counters filled from the likes_count and unlikes_count keys.
     */
    private int               likeGoodNum, likeShitNum;
    // ID父消息
    @CommonDefine.Property(column = "PARENT_ID", type = "INTEGER")
    private long              parent_id;
    // 消息图片
    @CommonDefine.Property(column = "IMAGE_URL", type = "CHAR")
    private Image             image = new Image();
    // 消息是否在聊客区展
    private boolean           published;
    // 留言回复类型，私信，公告。
    @CommonDefine.Property(column = "TYPE", type = "VARCHAR")
    private String            type;
    // 留言分类，私密，公开。
    @CommonDefine.Property(column = "CLASSIFIED", type = "VARCHAR")
    private String            classified = "private";
    // 留言内容类型
    @CommonDefine.Property(column = "TYPE_CONTENT", type = "VARCHAR")
    private String            type_content;
    // 留言标题
    @CommonDefine.Property(column = "TITLE", type = "VARCHAR")
    private String            title;
    // 留言作者id
    @CommonDefine.Property(column = "WHO_FROM", type = "VARCHAR")
    private String            from;
    // 留言接受者id
    @CommonDefine.Property(column = "WHO_TO", type = "VARCHAR")
    private String            to;
    // 留言内容
    @CommonDefine.Property(column = "CONTENT", type = "TEXT")
    private String            content;
    // 留言是否已经读取
    @CommonDefine.Property(column = "READED", type = "BOOLEAN")
    private boolean           readed;
    // 留言回复数
    @CommonDefine.Property(column = "REPLY_NUM", type = "VARCHAR")
    private int               replyNum;
    // 聊客昵称
    @CommonDefine.Property(column = "USER_NICK", type = "VARCHAR")
    private String            userNick;
    // 消息创建时间
    @CommonDefine.Property(column = "CREATED_AT", type = "VARCHAR")
    private String            createdAt;
    /**
     * Starts empty and no JSON key fills it; getChildMessages returns this same list, so adding to
     * the returned list changes the message.
     */
    private List<Message>     childMessages = new ArrayList<Message>();

    public Message() {
    }

    /**
     * A key whose value has the wrong type throws inside the PlayObject loop, is dropped there and
     * leaves its field at the default, e.g. "id": "abc" keeps id at 0.
     */
    public Message(JSONObject data) {
        super.initWithJson(data);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassified() {
        return classified;
    }

    public void setClassified(String classified) {
        this.classified = classified;
    }

    public String getType_content() {
        return type_content;
    }

    public void setType_content(String type_content) {
        this.type_content = type_content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        // Reads the fields directly and leaves out likeGoodNum, likeShitNum, classified,
        // published, replyNum and userNick; child messages print through their own toString, so a
        // deep tree gives a long string.
        return "Message [id=" + id + ", parent_id=" + parent_id + ", image=" + image + ", type=" + type
                + ", type_content=" + type_content + ", from=" + from + ", to=" + to + ", title=" + title
                + ", content=" + content + ", readed=" + readed + ", createdAt=" + createdAt + ", childMessages="
                + childMessages + "]";
    }

    public int getLikeGoodNum() {
        return likeGoodNum;
    }

    public void setLikeGoodNum(int likeGoodNum) {
        this.likeGoodNum = likeGoodNum;
    }

    public int getLikeShitNum() {
        return likeShitNum;
    }

    public void setLikeShitNum(int likeShitNum) {
        this.likeShitNum = likeShitNum;
    }

    /**
     * The first three tests and the replies_count test are separate if statements, while
     * unlikes_count through created_at form one else-if chain; since all key names differ, a key
     * still matches at most one branch.
     */
    @Override
    public void initParamWithJsonAndKey(JSONObject data, String key) throws JSONException {
        if ("id".equals(key)) {
            setId(data.getLong(key));
        }
        // Both title and subject write the title, and both reply_num and replies_count write
        // replyNum; when an object carries both keys, whichever the key iterator reaches later
        // wins.
        if ("title".equals(key)) {
            setTitle(data.getString(key));
        }
        if ("likes_count".equals(key)) {
            setLikeGoodNum(data.getInt(key));
        }
        if ("unlikes_count".equals(key)) {
            setLikeShitNum(data.getInt(key));
        } else if ("subject".equals(key)) {
            setTitle(data.getString(key));
        } else if ("body".equals(key)) {
            setContent(data.getString(key));
        } else if ("category".equals(key)) {
            // The category key is stored as type and object_id as type_content.
            setType(data.getString(key));
        } else if ("object_id".equals(key)) {
            setType_content(data.getString(key));
        } else if ("from".equals(key)) {
            setFrom(data.getString(key));
        } else if ("parent_id".equals(key)) {
            setParent_id(data.getLong(key));
        } else if ("nickname".equals(key)) {
            setUserNick(data.getString(key));
        } else if ("reply_num".equals(key)) {
            setReplyNum(data.getInt(key));
        } else if ("published".equals(key)) {
            setPublished(data.getBoolean(key));
        } else if ("image".equals(key)) {
            // The nested object is parsed by Image's own JSON constructor; a non-object value
            // throws and leaves the previous Image in place.
            setImage(new Image(data.getJSONObject(key)));
        } else if ("to".equals(key)) {
            setTo(data.getString(key));
        } else if ("created_at".equals(key)) {
            // The raw timestamp goes to HelperUtils with the minute-precision pattern yyyy-MM-dd
            // HH:mm, and the returned text is stored.
            setCreatedAt(HelperUtils.getInstance().getFormatedDate(data.getString(key), "yyyy-MM-dd HH:mm"));
        }
        if ("replies_count".equals(key)) {
            setReplyNum(data.getInt(key));
        }
    }

    /**
     * Builds a new Message through the setters rather than Object.clone. The child list and the
     * Image are passed by reference, so the copy and the original share them and a child added to
     * one shows in the other; identifer from PlayObject is not copied and stays 0.
     */
    @Override
    public Object clone() {
        Message message = new Message();
        message.setChildMessages(this.getChildMessages());
        message.setContent(this.getContent());
        message.setCreatedAt(this.getCreatedAt());
        message.setFrom(this.getFrom());
        message.setClassified(this.getClassified());
        message.setReplyNum(this.getReplyNum());
        message.setUserNick(this.getUserNick());
        message.setLikeGoodNum(this.getLikeGoodNum());
        message.setLikeShitNum(this.getLikeShitNum());
        message.setId(this.getId());
        message.setImage(this.getImage());
        message.setParent_id(getParent_id());
        message.setReaded(this.isReaded());
        message.setTitle(this.getTitle());
        message.setTo(this.getTo());
        message.setPublished(this.isPublished());
        message.setType(this.getType());
        message.setType_content(this.getType_content());
        return message;
    }

    public List<Message> getChildMessages() {
        return childMessages;
    }

    public void setChildMessages(List<Message> childMessages) {
        this.childMessages = childMessages;
    }

}
