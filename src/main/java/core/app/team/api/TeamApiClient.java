/*
 * Keeps one lazily created TeamApi implementation and exposes its only request through getApi,
 * returning the team-list Observable unchanged.
 */
package core.app.team.api;

import com.ixvolio.commonlibrary.componentBean.combatTeamBean.CombatTeamBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.http.RetrofitClient;

import java.util.List;

import io.reactivex.Observable;

/**
 * The combat-team module's api client.
 */
public class TeamApiClient {

    private static TeamApiClient instance;

    private final TeamApi api;

    private TeamApiClient() {
        // The api URL is read only on the first getInstance, so the client keeps that URL even if
        // the app's api URL changes later.
        api = RetrofitClient.getInstance(RetrofitClient.getApiUrl()).create(TeamApi.class);
    }

    public static synchronized TeamApiClient getInstance() {
        if (instance == null) {
            instance = new TeamApiClient();
        }
        return instance;
    }

    /**
     * The teams the filters and the favourite-team picker offer.
     */
    public Observable<BaseResultModel<List<CombatTeamBean>>> getApi() {
        return api.getCombatTeamList();
    }
}
