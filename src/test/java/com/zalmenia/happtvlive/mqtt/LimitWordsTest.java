package com.zalmenia.happtvlive.mqtt;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LimitWordsTest {

    /** LimitWords.find: a listed word hits, plain text passes, and a term inside a longer word hits too. */
    @Test
    public void find() {
        assertTrue(LimitWords.find("你這個白痴"));
        assertFalse(LimitWords.find("今天的節目很好看"));
        assertTrue(LimitWords.find("welcome"));
    }
}
