/*
 * Holds one message or topic record. Its fields carry CommonDefine.Persistent and
 * CommonDefine.Property annotations that tie them to the MESSAGE table. The JSON constructor hands
 * server data to PlayObject.initWithJson, and this class supplies the per-key mapping in
 * initParamWithJsonAndKey, which turns keys such as subject, body, likes_count and created_at into
 * field values. The like counts, mine, manager_s, deleteAble, published and childMessages have no
 * Property annotation. Replies nest through childMessages, and clone builds a field-by-field copy
 * that shares that list and the Image with the source.
 */
package com.dravotra.sft.db.model;

import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * Message entity model
 */
@CommonDefine.Persistent (table = "MESSAGE")
public class Topic extends PlayObject {

    private static final long serialVersionUID = 1L;
    
    @CommonDefine.Property(column = "_ID", type = "INTEGER")
    private long id;
    
    @CommonDefine.Property(column = "WHO_FROM", type = "VARCHAR")
    private String from;

    @CommonDefine.Property(column = "WHO_TO", type = "VARCHAR")
    private String to;
    
    @CommonDefine.Property(column = "TYPE", type = "VARCHAR")
    private String type;

    @CommonDefine.Property(column = "TYPE_CONTENT", type = "VARCHAR")
    private String type_content;
    
    @CommonDefine.Property(column = "USER_NICK", type = "VARCHAR")
    private String userNick;
    
    @CommonDefine.Property(column = "CONTENT", type = "TEXT")
    private String content;
    
    // Starts as an empty Image, so getImage is non-null unless setImage is given null; an "image"
    // key in the JSON replaces it with a new Image built from the nested object.
    @CommonDefine.Property(column = "IMAGE_URL", type = "CHAR")
    private Image image = new Image();
    
    @CommonDefine.Property(column = "READED", type = "BOOLEAN")
    private boolean readed;
    
    @CommonDefine.Property(column = "REPLY_NUM", type = "VARCHAR")
    private int replyNum;
    
    @CommonDefine.Property(column = "CREATED_AT", type = "VARCHAR")
    private String createdAt;
    
    @CommonDefine.Property(column = "PARENT_ID", type = "INTEGER")
    private long parent_id;
    
    // Defaults to "private"; no JSON key in initParamWithJsonAndKey sets it, so only setClassified
    // or clone changes it.
    @CommonDefine.Property(column = "CLASSIFIED", type = "VARCHAR")
    private String classified = "private";
    
    @CommonDefine.Property(column = "TITLE", type = "VARCHAR")
    private String title;
    
    // Filled from the "likes_count" and "unlikes_count" JSON keys respectively.
    private int likeGoodNum;
    private int likeShitNum;
    // Read only through isDeleteAble, and only when mine is false.
    private boolean deleteAble;
    
    public boolean isMine() {
		return mine;
	}

	private boolean mine;
    
    public boolean isManager() {
		return manager_s;
	}

	public void setManager_s(boolean manager) {
		this.manager_s = manager;
	}

	// Set from the JSON "manager" key and exposed through isManager.
	private boolean manager_s;
    
    private boolean published;
    
    // Starts as an empty list, so callers can add replies without a null check; setChildMessages
    // stores the given list itself.
    private List<Topic> childMessages = new ArrayList<Topic>();

    public Topic()
    {
    	
    }
    
    // Because initWithJson runs in the constructor body, the field initializers (empty Image,
    // "private", empty child list) are already in place and JSON values overwrite them.
    public Topic(JSONObject jsonObject) {
        super.initWithJson(jsonObject);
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
        // Appends childMessages, so each child's toString runs in turn; mine, manager_s and
        // deleteAble are left out of the text.
        return "Topic [id=" + id + ", parent_id=" + parent_id + ", image=" + image + ", type=" + type + ", classified=" + classified + ", userNick=" + userNick + ", replyNum=" + replyNum + ", type_content=" + type_content + ", from=" + from + ", to=" + to + ", title=" + title + ", content=" + content + ", readed=" + readed + ", createdAt=" + createdAt + ", likeGoodNum=" + likeGoodNum + ", likeShitNum=" + likeShitNum + ", published=" + published + ", childMessages=" + childMessages + "]";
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

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonData, String key) throws JSONException {
    	// The first five checks are independent ifs; from "manager" on the checks form one else-if
    	// chain, so at most one branch in it runs per key.
    	if ("id".equals(key)) {
            setId(jsonData.getLong(key));
        }
        if ("title".equals(key)) {
            setTitle(jsonData.getString(key));
        }
        if ("likes_count".equals(key)) {
            setLikeGoodNum(jsonData.getInt(key));
        }
        if ("unlikes_count".equals(key)) {
            setLikeShitNum(jsonData.getInt(key));
        }
        if ("mine".equals(key)) {
            setMine(jsonData.getBoolean(key));
        }
        if ("manager".equals(key)) {
            setManager_s(jsonData.getBoolean(key));
        } else if ("subject".equals(key)) {
            // "subject" and "title" both set title, so if both keys are present the one processed
            // later wins.
            setTitle(jsonData.getString(key));
        } else if ("body".equals(key)) {
            setContent(jsonData.getString(key));
        } else if ("category".equals(key)) {
            setType(jsonData.getString(key));
        } else if ("object_id".equals(key)) {
            setType_content(jsonData.getString(key));
        } else if ("from".equals(key)) {
            setFrom(jsonData.getString(key));
        } else if ("parent_id".equals(key)) {
            setParent_id(jsonData.getLong(key));
        } else if ("nickname".equals(key)) {
            setUserNick(jsonData.getString(key)); 
        } else if ("reply_num".equals(key)) {
            setReplyNum(jsonData.getInt(key));
        } else if ("published".equals(key)) {
            setPublished(jsonData.getBoolean(key));
        } else if ("image".equals(key)) {
            setImage(new Image(jsonData.getJSONObject(key)));
        } else if ("to".equals(key)) {
            setTo(jsonData.getString(key));
        } else if ("created_at".equals(key)) {
            // The raw string is passed with the pattern "yyyy-MM-dd HH:mm" to
            // HelperUtils.getFormatedDate, and createdAt keeps whatever that helper returns.
            setCreatedAt(HelperUtils.getInstance().getFormatedDate(jsonData.getString(key), "yyyy-MM-dd HH:mm"));
        }
        
        // Both "reply_num" and "replies_count" write replyNum; when both appear, the later call
        // decides the value.
        if ("replies_count".equals(key)) {
            setReplyNum(jsonData.getInt(key));
        }
        
        
    }

    @Override
	public Object clone()
	{
		Topic message = new Topic();
		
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
		message.setParent_id(this.getParent_id());
		message.setReaded(this.isReaded());
		message.setTitle(this.getTitle());
		message.setTo(this.getTo());
		message.setPublished(this.isPublished());
		message.setType(this.getType());
		message.setMine(this.mine);
		message.setManager_s(this.manager_s);
		message.setType_content(this.getType_content());
		
		return message;
	}

	public boolean isDeleteAble() {
		// Any topic flagged mine counts as deletable; otherwise the deleteAble field decides.
		return mine ? true : deleteAble;
	}

	public void setMine(boolean mine) {
		this.mine = mine;
	}

	public List<Topic> getChildMessages() {
		return childMessages;
	}

	public void setChildMessages(List<Topic> childMessages) {
		this.childMessages = childMessages;
	}

	
	
}
