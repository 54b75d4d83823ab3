/*
 * Declares the single GET that returns the combat-team list; TeamApiClient builds its
 * implementation and forwards getApi to it.
 */
package core.app.team.api;

import com.ixvolio.commonlibrary.componentBean.combatTeamBean.CombatTeamBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The combat-team module's back-end calls.
 */
public interface TeamApi {

    @GET("api/team/list")
    Observable<BaseResultModel<List<CombatTeamBean>>> getCombatTeamList();
}
