/*
 * Sends the requests used by the answer and comment screen: likes on comments, replies and
 * answers, replies to comments, the paged reply list of a comment, question details, the paged
 * answer list and a task submission. Each method builds a JSON body and posts it through
 * MyOkgo.postUrl with an endpoint name. Most methods add the current user's phone number from
 * MyApplication as the user id. Results reach the caller's MyListener.
 */
package com.alrilor.mh.app.school.model;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.school.Controller.Controller_MoreAnwComImpl;
import com.alrilor.mh.app.school.activity.Activity_MoreAnswer_Comment;
import com.alrilor.mh.utils.MyOkgo;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_MoreAnwCom implements Controller_MoreAnwComImpl.Model_MoreAnwCom {
    @Override
    public void isLike(boolean isTitle, String type_id, String type, MyListener myListener) {


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            // The type argument is sent as the operation value, while the type key is derived from
            // isTitle below.
            jsonObject.put("operation", type);
            // When isTitle is false the target is a reply, and when it is true the target is a
            // comment; type_id identifies that target.
            if (!isTitle) {
                jsonObject.put("type", "reply");
            } else {
                jsonObject.put("type", "comment");
            }
            jsonObject.put("type_id", type_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MoreAnswer_Comment.class, jsonObject, myListener, "daily_likes.html");
    }

    /**
     * 回复评论
     *
     * @param commentid        评论id
     * @param be_reply_userid  被回复人id
     * @param reply_content    回复内容
     * @param be_reply_content 被回复内容
     */
    @Override
    public void responseComment(String commentid, String be_reply_userid, String reply_content, String be_reply_content, MyListener myListener) {

        JSONObject jsonObject = new JSONObject();
        try {
            // The replying user is always the current user, and the person being replied to comes
            // from be_reply_userid.
            jsonObject.put("reply_userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("commentid", commentid);
            jsonObject.put("be_reply_userid", be_reply_userid);
            jsonObject.put("reply_content", reply_content);
            jsonObject.put("be_reply_content", be_reply_content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MoreAnswer_Comment.class, jsonObject, myListener, "daily_reply.html");
    }

    /**
     * 评论的评论
     *
     * @param commentid 评论id
     */
    @Override
    public void commentReplyList(String count, String commentid, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The comment's replies are paged by count, and the user id is sent along with them.
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("comment_id", commentid);
            jsonObject.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MoreAnswer_Comment.class, jsonObject, myListener, "daily_list_comment_reply.html");
    }

    /**
     * Same body and endpoint as Model_QuesDetailImpl.getQuestionDetail, but with
     * Activity_MoreAnswer_Comment.class as the first argument.
     */
    @Override
    public void getQuestionDetail(String id, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qaid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MoreAnswer_Comment.class, jsonObject, myListener, "get_qa_details.html");
    }

    @Override
    public void getQuestionAnswerList(String id, String count, String type, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qaid", id);
            // Here the user is sent under phone, not userid, and type is passed through to the
            // server unchanged.
            jsonObject.put("phone", MyApplication.getInstance().getUser_2().getPhone_number());
            jsonObject.put("count", count);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MoreAnswer_Comment.class, jsonObject, myListener, "get_qaAnswer_list.html");
    }

    /**
     * This overload likes an answer by its anid through answer_likes.html, unlike the boolean
     * overload, which posts to daily_likes.html.
     */
    @Override
    public void isLike(String anid, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("anid", anid);
            jsonObject.put("userid", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyOkgo.postUrl(Activity_MoreAnswer_Comment.class, jsonObject, myListener, "answer_likes.html");
    }

    @Override
    public void submitTask(String typeCode, String value, MyListener myListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", value);
            jsonObject.put("typeCode", typeCode);
            jsonObject.put("phoneNumber", MyApplication.getInstance().getUser_2().getPhone_number());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is the only request in the file that passes Base_Activity.class instead of the
        // screen's activity class.
        MyOkgo.postUrl(Base_Activity.class, jsonObject, myListener, "submit_task.html");
    }
}
