package com.cytefen.android.thaicharacters.model;

/**
 * Word class is a model of a word.
 * It contains <i>word term</i>, <i>word audio</i> and an answer,
 * which defaults to the term.
 */
public class Word {

    private String term;
    private String audio;
    private String answer;

    public Word(String term, String audio) {
        this.term = term;
        this.audio = audio;
        this.answer = term;
    }

    public Word(String term, String audio, String answer) {
        // The chained call first sets answer to term, then the next line overwrites it, so a null
        // answer stays null.
        this(term, audio);
        this.answer = answer;
    }

    public String getTerm() {
        return term;
    }

    public String getAudio() {
        return audio;
    }

    public String getAnswer() {
        return answer;
    }

}
