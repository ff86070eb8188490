package com.cytefen.android.thaicharacters.game;

/**
 * This class act as an interface holding String needed
 * for saving game state.
 */
public class GameStateSave {
    /**
     * This index is a key for onSavedInstanceState
     */
    public static final String QUESTION_INDEX_ARRAY = "questionIndexArray";
    /**
     * This index is a key for onSavedInstanceState
     */
    public static final String ANSWER_INDEX_ARRAY = "answer_index_array";
    /**
     * This key is for onSavedInstanceState
     */
    public static final String CURRENT_QUESTION_INDEX = "current_question_index";
    /**
     * This key keeps the current audio file name
     */
    public static final String CURRENT_QUESTION_AUDIO = "current_question_audio";
    /**
     * This key is for onSavedInstanceState
     */
    public static final String SCORE_CORRECT = "score_correct";
    /**
     * This key is for onSavedInstanceState
     */
    public static final String SCORE_WRONG = "score_wrong";
    /**
     * This key is for onSavedInstanceState
     */
    public static final String CHOICE_BUTTON = "choice_button";
}
