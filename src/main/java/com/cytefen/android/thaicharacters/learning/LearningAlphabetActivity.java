package com.cytefen.android.thaicharacters.learning;

import android.os.Bundle;

/**
 * LearningAlphabetActivity is used when Alphabet is set to be current learning module on Thai Character Reader.
 * This class is responsible for fetching words in Alphabet mode and display them as grid view.
 */
public class LearningAlphabetActivity extends LearningActivity {

    /**
     * This adds nothing to the base setup; the layout, loader and click handling all come from
     * LearningActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@link com.cytefen.android.thaicharacters.learning.LearningActivity#getMode()}
     * Return String "alphabet" to identify Alphabet mode on Thai Character Reader if user switch to this mode.
     *
     * @return a String name of the mode "alphabet"
     */
    @Override
    public String getMode(){
        // This must equal the type value stored for alphabet words, because LearningActivity uses
        // it as the query's only selection argument.
        return "alphabet";
    }

    /**
     * {@link com.cytefen.android.thaicharacters.learning.LearningActivity#getScreenMsg()}
     * Return an Alphabet text message identifying ThaiCharReader's alphabet learning session.
     *
     * @return "learning - alphabet" as activity name on ThaiCharReader
     */
    @Override
    public String getScreenMsg(){
        // This is sent as the Analytics screen name each time the activity resumes.
        return "learning - alphabet";
    }

}
