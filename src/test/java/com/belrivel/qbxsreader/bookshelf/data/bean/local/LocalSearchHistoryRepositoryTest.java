/*
 * Feeds four searches into LocalSearchHistoryRepository, one keyword twice, then reads the history
 * through a second instance and clears it. Reading through a new instance checks that the list
 * comes from the store DataCacheManager opens, not from the first object.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrivel.qbxsreader.bookshelf.data.bean.SearchHistoryEntity;
import com.belrivel.qbxsreader.support.manager.DataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The search history as the search screen and its history page keep it. */
@RunWith(RobolectricTestRunner.class)
public class LocalSearchHistoryRepositoryTest {

    private static void search(LocalSearchHistoryRepository repository, String keyword) {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setKeyWord(keyword);
        repository.addSearchHistoryEntity(entity);
    }

    @Test
    public void keepsKeywordsNewestFirstWithoutDuplicatesAndClearsThem() {
        // The repository reaches its store through DataCacheManager, so the manager is initialised
        // before any repository is made.
        DataCacheManager.getInstance().init(RuntimeEnvironment.getApplication());
        LocalSearchHistoryRepository repository = new LocalSearchHistoryRepository();
        search(repository, "dragon");
        search(repository, "sword");
        // Searching dragon again moves it ahead of sword instead of adding a row. The order
        // dragon, sword, dragon, moon gives moon, dragon, sword.
        search(repository, "dragon");
        search(repository, "moon");

        List<String> keywords = new ArrayList<>();
        for (SearchHistoryEntity entity : new LocalSearchHistoryRepository().getLocalHistoryData()) {
            keywords.add(entity.getKeyWord());
        }
        assertEquals(List.of("moon", "dragon", "sword"), keywords);

        repository.deleteLocalHistoryData();
        assertTrue(repository.getLocalHistoryData().isEmpty());
    }
}
