package com.cytefen.android.thaicharacters.learning;

import android.os.Bundle;

/**
 * LearningInflectionActivity is used when Inflection is set to be current learning module on Thai Character Reader.
 * This class is responsible for fetching words in Inflection mode and display them as grid view.
 */
public class LearningInflectionActivity extends LearningActivity {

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
     * Return String "inflection" to identify Inflection mode on Thai Character Reader if user switch to this mode.
     *
     * @return a String name of the mode "inflection"
     */
    @Override
    public String getMode(){
        // This must equal the type value stored for inflection words, because LearningActivity
        // uses it as the query's only selection argument.
        return "inflection";
    }

    /**
     * {@link com.cytefen.android.thaicharacters.learning.LearningActivity#getScreenMsg()}
     * Return an Inflection text message identifying ThaiCharReader's inflection learning session.
     *
     * @return "learning - inflection" as activity name on ThaiCharReader
     */
    @Override
    public String getScreenMsg(){
        // This is sent as the Analytics screen name each time the activity resumes.
        return "learning - inflection";
    }

}
