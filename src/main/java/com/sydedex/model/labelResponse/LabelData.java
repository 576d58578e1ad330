/*
 * Payload of a label messages reply, holding channel and agent details, call and reply
 * permissions, paging, the message list and the other users in the chat. Gson fills each field
 * from the key named in its annotation. isAllowAudioCall, isAllowVideoCall and isDisableReply turn
 * Integer flags into booleans, each treating only the value 1 as true and a missing value as
 * false. The lists start empty and the primitive ints start at 0, so both have a usable value when
 * their keys are absent.
 */
package com.sydedex.model.labelResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sydedex.model.OtherUser;

import java.util.ArrayList;
import java.util.List;

public class LabelData {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("agent_name")
    @Expose
    private String agentName;

    @SerializedName("agent_image")
    @Expose
    private String agentImage;

    @SerializedName("user_id")
    @Expose
    private Long agentId;

    @SerializedName("channel_id")
    @Expose
    private Long channelId;

    @SerializedName("on_subscribe")
    @Expose
    private int onSubscribe;

    @SerializedName("channel_image_url")
    @Expose
    private String channelImageUrl;

    @SerializedName("page_size")
    @Expose
    private int pageSize;

    @SerializedName("full_name")
    @Expose
    private String fullName;

    @SerializedName("business_name")
    @Expose
    private String businessName;

    @SerializedName("disable_reply")
    @Expose
    private Integer disableReply;

    @SerializedName("chat_type")
    @Expose
    private Integer chatType;

    @SerializedName("allow_audio_call")
    @Expose
    private Integer allowAudioCall;

    @SerializedName("allow_video_call")
    @Expose
    private Integer allowVideoCall;

    @SerializedName("other_user_image")
    @Expose
    private String otherUserImage;

    @SerializedName("messages")
    @Expose
    private ArrayList<LabelMessage> messages=new ArrayList<>();
    @SerializedName("other_users")
    @Expose
    private List<OtherUser> otherUsers=new ArrayList<>();

    @SerializedName("bot_group_id")
    @Expose
    private String botGroupId;

    @SerializedName("input_type")
    @Expose
    private String inputType;

    @SerializedName("create_new_channel")
    @Expose
    private int createNewChannel;

    public Long getAgentId() {
        return agentId;
    }

    public String getAgentImage() {
        return agentImage;
    }

    public String getAgentName() {
        return agentName;
    }

    /**
     * Comparing the boxed Integer with 1 unboxes it, so a null field throws NullPointerException,
     * which the catch turns into false. For example, null gives false, 1 gives true and 2 gives
     * false.
     */
    public boolean isAllowAudioCall() {
        boolean x=false;
        try {
            if (allowAudioCall==1)
                x= true;
        }catch (Exception e)
        {
            x=false;
        }
        return x;
    }

    /**
     * Follows the same rule as isAllowAudioCall: only 1 is true, and a null field unboxes into an
     * exception that the catch maps to false.
     */
    public boolean isAllowVideoCall() {
        boolean x=false;
        try {
            if (allowVideoCall == 1)
                x = true;
        }catch (Exception e)
        {
            x=false;
        }
        return x;
    }

    public String getBotGroupId() {
        return botGroupId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public Long getChannelId() {
        return channelId;
    }

    public String getChannelImageUrl() {
        return channelImageUrl;
    }

    public Integer getChatType() {
        return chatType;
    }

    public int getCreateNewChannel() {
        return createNewChannel;
    }

    public Integer getDisableReply() {
        return disableReply;
    }

    public String getFullName() {
        return fullName;
    }

    public String getInputType() {
        return inputType;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the held list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<LabelMessage> getMessages() {
        return messages;
    }

    public int getOnSubscribe() {
        return onSubscribe;
    }

    public String getOtherUserImage() {
        return otherUserImage;
    }

    /**
     * Returns the held list itself, as getMessages does.
     */
    public List<OtherUser> getOtherUsers() {
        return otherUsers;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Checks for null before comparing, so no unboxing fails. Null or any value other than 1, such
     * as 0, gives false, and 1 gives true.
     */
    public boolean isDisableReply() {
        if (disableReply!=null)
        {
            if (disableReply==1)
                return true;
            else
                return false;
        }else
            return false;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public void setAgentImage(String agentImage) {
        this.agentImage = agentImage;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAllowAudioCall(Integer allowAudioCall) {
        this.allowAudioCall = allowAudioCall;
    }

    public void setAllowVideoCall(Integer allowVideoCall) {
        this.allowVideoCall = allowVideoCall;
    }

    public void setBotGroupId(String botGroupId) {
        this.botGroupId = botGroupId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setChannelImageUrl(String channelImageUrl) {
        this.channelImageUrl = channelImageUrl;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public void setCreateNewChannel(int createNewChannel) {
        this.createNewChannel = createNewChannel;
    }

    public void setDisableReply(Integer disableReply) {
        this.disableReply = disableReply;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Replaces the list reference, so passing null makes getMessages return null.
     */
    public void setMessages(ArrayList<LabelMessage> messages) {
        this.messages = messages;
    }

    public void setOnSubscribe(int onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public void setOtherUserImage(String otherUserImage) {
        this.otherUserImage = otherUserImage;
    }

    public void setOtherUsers(List<OtherUser> otherUsers) {
        this.otherUsers = otherUsers;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


}
