package com.cytefen.android.thaicharacters.learning;

/**
 * LearningToneActivity is used when Tone is set to be current learning module on Thai Character Reader.
 * This class is responsible for fetching words in Tone mode and display them as grid view.
 */
public class LearningToneActivity extends LearningActivity {

    /**
     * Return String "tone" to identify Tone mode on Thai Character Reader.
     *
     * @return a String name of the mode "tone"
     */
    @Override
    public String getMode(){
        return "tone";
    }

    /**
     * Return a Tone text message identifying ThaiCharReader's tone learning session.
     *
     * @return "learning - tone" as activity name on ThaiCharReader
     */
    @Override
    public String getScreenMsg(){
        return "learning - tone";
    }

}
