/*
 * Holds a selected position, a goods id and a search keyword, with a getter and a setter for each
 * field.
 */
package com.ixvato.jqk.eventbus;

/**
 * 朋友圈权限
 */

public class SearchFriendsCircleListEvent {

    private int position;//选择的内容
    private int id;//商品id
    private String keyWord;

    /**
     * This constructor leaves id at the int default of 0, so getId returns 0 unless setId is
     * called later.
     */
    public SearchFriendsCircleListEvent(int position, String keyWord){
        this.position=position;
        this.keyWord=keyWord;
    }

    /**
     * Use this constructor when the goods id is known, so that getId returns it instead of 0.
     */
    public SearchFriendsCircleListEvent(int position, int id, String keyWord){
        this.position=position;
        this.id=id;
        this.keyWord=keyWord;
    }

    public int  getId() {
        return id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getPosition() {
        return position;
    }

    public void setId(int  id) {
        this.id = id;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
