package com.cytefen.android.thaicharacters.learning;

import android.os.Bundle;

/**
 * LearningVowelActivity is used when Vowel is set to be current learning module on Thai Character Reader.
 * This class is responsible for fetching words in Vowel mode and display them as grid view.
 */
public class LearningVowelActivity extends LearningActivity {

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
     * Return String "vowel" to identify Vowel mode on Thai Character Reader if user switch to this mode.
     *
     * @return a String name of the mode "vowel"
     */
    @Override
    public String getMode(){
        // This must equal the type value stored for vowel words, because LearningActivity uses it
        // as the query's only selection argument.
        return "vowel";
    }

    /**
     * {@link com.cytefen.android.thaicharacters.learning.LearningActivity#getScreenMsg()}
     * Return an Vowel text message identifying ThaiCharReader's vowel learning session.
     *
     * @return "learning - vowel" as activity name on ThaiCharReader
     */
    @Override
    public String getScreenMsg(){
        // This is sent as the Analytics screen name each time the activity resumes.
        return "learning - vowel";
    }

}
