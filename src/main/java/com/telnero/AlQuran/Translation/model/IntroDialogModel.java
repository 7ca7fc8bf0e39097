/*
 * Holds a topic id, a topic title and topic content, all as strings. Setters return this for
 * chaining. The content setter is spelled setTopic_Content with a capital C, while its getter is
 * getTopic_content.
 */
package com.telnero.AlQuran.Translation.model;

public class IntroDialogModel {
    String TopicId,Topic,Topic_content;

    public IntroDialogModel setTopicId(String TopicId){
        this.TopicId=TopicId;
        return this;
    }

    public IntroDialogModel setTopic(String Topic){
        this.Topic=Topic;
        return this;
    }
    public IntroDialogModel setTopic_Content(String Topic_content){
        this.Topic_content=Topic_content;
        return this;
    }

    public String getTopicId(){
        return TopicId;
    }
    public String getTopic(){
        return Topic;
    }
    public String getTopic_content(){
        return Topic_content;
    }
}
