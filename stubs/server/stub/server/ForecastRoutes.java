package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The forecast part: shared.modules.forecast.model.ForecastApiService (client
 * shared.modules.forecast.model.ForecastModel).
 *
 * <p>State:
 * <ul>
 * <li>"forecasts": ForecastBean's fields (title, category_name, forecasts_type "1" single choice or
 * "2" several, score = the points a right answer earns, end_time in epoch seconds, 2000000000 =
 * open-ended, options [{option_id, option, option_image_url}], share_data, chest_info ...) plus
 * module_code and game_id (what getModuleForecast filters on) and answer_option_ids (the right
 * options, comma-separated; never sent). A forecast is settled once its end_time has passed and it
 * has answer_option_ids.</li>
 * <li>"forecast_answers": {id, forecast_id, uid, option_ids, dateline}: posting an answer adds one
 * (once per player and forecast, while the forecast is open).</li>
 * </ul>
 * Every forecast is answered as the asking player sees it: participate_num and each option's
 * chose_num / chose_per / chose_percentage are counted from the answers; is_did,
 * my_chosen_option_ids, myVoteList and button_status ("0" can answer, "1" answered, "2" ended, "3"
 * settled) from the player's answer; once settled, is_answer per option, settlement (how many were
 * right) and is_correct ("1" right, "-1" wrong). The statistics (MyForecastBean) are computed from
 * the player's answers: count, correct_count, correct_rate (0..1), score (points of right answers),
 * the longest and current right / wrong streaks, and the ranks: the share of other players with a
 * lower value (0..1).
 */
public class ForecastRoutes implements Routes {

    public static final String FORECASTS = "forecasts";
    public static final String ANSWERS = "forecast_answers";
    public static final long OPEN_ENDED = 2000000000L;

    @Override
    public void register(StubServer s) {
        s.post("api/forecast/answer", this::postAnswer);
        s.get("api/forecast/module", this::getModuleForecast);
        s.get("api/forecast/my/statistics", this::getMyForecastStatistics);
        s.get("api/forecast/my/list", this::getMyForecastList);
        s.get("api/forecast/detail", this::getForecast);
    }

    Object postAnswer(Req r) {
        JsonObject user = r.requireUser();
        JsonObject forecast = forecast(r, r.require("forecast_id"));
        if (ended(forecast)) {
            throw new Fail("预测已截止");
        }
        String uid = Json.str(user, "id");
        if (answerOf(r.state(), forecast, uid) != null) {
            throw new Fail("您已参与过该预测");
        }
        Set<String> chosen = new LinkedHashSet<>(split(r.param("option_ids", "")));
        if (chosen.isEmpty()) {
            throw new Fail("请选择选项");
        }
        Set<String> known = new LinkedHashSet<>();
        for (JsonElement o : options(forecast)) {
            known.add(Json.str(o.getAsJsonObject(), "option_id"));
        }
        if (!known.containsAll(chosen)) {
            throw new Fail("选项不存在");
        }
        if ("1".equals(Json.str(forecast, "forecasts_type")) && chosen.size() != 1) {
            throw new Fail("该预测只能选择一个选项");
        }
        r.state().add(ANSWERS, Json.obj("forecast_id", Json.str(forecast, "id"), "uid", uid,
                "option_ids", String.join(",", chosen),
                "dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
        return Reply.ok(view(r.state(), forecast, uid), "提交成功");
    }

    Object getModuleForecast(Req r) {
        JsonObject user = r.user();
        String moduleCode = r.param("module_code", "");
        String gameId = r.param("game_id", "");
        JsonArray list = new JsonArray();
        for (JsonObject f : r.state().all(FORECASTS)) {
            if ("0".equals(Json.str(f, "display_status"))) {
                continue;
            }
            if (!moduleCode.isEmpty() && !Json.same(f, "module_code", moduleCode)) {
                continue;
            }
            if (!gameId.isEmpty() && !Json.same(f, "game_id", gameId)) {
                continue;
            }
            list.add(view(r.state(), f, user == null ? null : Json.str(user, "id")));
        }
        return list;
    }

    Object getForecast(Req r) {
        JsonObject user = r.user();
        return view(r.state(), forecast(r, r.require("forecast_id")), user == null ? null : Json.str(user, "id"));
    }

    Object getMyForecastList(Req r) {
        JsonObject user = r.requireUser();
        String uid = Json.str(user, "id");
        List<JsonObject> mine = r.state().filter(ANSWERS, a -> Json.same(a, "uid", uid));
        // newest answer first
        mine.sort((a, b) -> Long.compare(Json.num(b, "id", 0), Json.num(a, "id", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject a : r.slice(mine)) {
            JsonObject f = r.state().byId(FORECASTS, Json.str(a, "forecast_id"));
            if (f != null) {
                list.add(view(r.state(), f, uid));
            }
        }
        return list;
    }

    Object getMyForecastStatistics(Req r) {
        JsonObject user = r.requireUser();
        String uid = Json.str(user, "id");
        Stats mine = stats(r.state(), uid);
        Set<String> others = new LinkedHashSet<>();
        for (JsonObject a : r.state().all(ANSWERS)) {
            if (!Json.same(a, "uid", uid)) {
                others.add(Json.str(a, "uid"));
            }
        }
        int lowerCount = 0, lowerCorrect = 0, lowerWin = 0, lowerLose = 0;
        for (String other : others) {
            Stats s = stats(r.state(), other);
            lowerCount += s.count < mine.count ? 1 : 0;
            lowerCorrect += s.correct < mine.correct ? 1 : 0;
            lowerWin += s.winStreak < mine.winStreak ? 1 : 0;
            lowerLose += s.loseStreak < mine.loseStreak ? 1 : 0;
        }
        return Json.obj("score", String.valueOf(mine.score), "count", String.valueOf(mine.count),
                "correct_count", String.valueOf(mine.correct),
                "correct_rate", rate(mine.correct, mine.settled),
                "win_streak_count", String.valueOf(mine.winStreak), "win_streak_count_now", String.valueOf(mine.winNow),
                "lose_streak_count", String.valueOf(mine.loseStreak), "lose_streak_count_now", String.valueOf(mine.loseNow),
                "count_rank", rate(lowerCount, others.size()), "correct_count_rank", rate(lowerCorrect, others.size()),
                "win_streak_count_rank", rate(lowerWin, others.size()), "lose_streak_count_rank", rate(lowerLose, others.size()));
    }

    // ---- computing ----

    /** A player's answers in the order given, scored where the forecast is settled. */
    static Stats stats(State state, String uid) {
        Stats s = new Stats();
        List<JsonObject> answers = state.filter(ANSWERS, a -> Json.same(a, "uid", uid));
        answers.sort((a, b) -> Long.compare(Json.num(a, "id", 0), Json.num(b, "id", 0)));
        int win = 0, lose = 0;
        for (JsonObject a : answers) {
            s.count++;
            JsonObject f = state.byId(FORECASTS, Json.str(a, "forecast_id"));
            if (f == null || !settled(f)) {
                continue;
            }
            s.settled++;
            if (correct(f, Json.str(a, "option_ids"))) {
                s.correct++;
                s.score += Json.num(f, "score", 0);
                win++;
                lose = 0;
            } else {
                lose++;
                win = 0;
            }
            s.winStreak = Math.max(s.winStreak, win);
            s.loseStreak = Math.max(s.loseStreak, lose);
        }
        s.winNow = win;
        s.loseNow = lose;
        return s;
    }

    static final class Stats {
        int count, settled, correct, winStreak, loseStreak, winNow, loseNow;
        long score;
    }

    /** The forecast as the player uid (null: nobody logged in) sees it. */
    static JsonObject view(State state, JsonObject forecast, String uid) {
        JsonObject v = forecast.deepCopy();
        v.remove("answer_option_ids");
        String id = Json.str(forecast, "id");
        List<JsonObject> answers = state.filter(ANSWERS, a -> Json.same(a, "forecast_id", id));
        boolean settled = settled(forecast);
        Set<String> right = new LinkedHashSet<>(split(Json.str(forecast, "answer_option_ids")));
        JsonArray options = v.has("options") && v.get("options").isJsonArray() ? v.getAsJsonArray("options") : new JsonArray();
        for (JsonElement e : options) {
            JsonObject o = e.getAsJsonObject();
            String optionId = Json.str(o, "option_id");
            int chosen = 0;
            for (JsonObject a : answers) {
                chosen += split(Json.str(a, "option_ids")).contains(optionId) ? 1 : 0;
            }
            float share = answers.isEmpty() ? 0f : (float) chosen / answers.size();
            o.addProperty("chose_num", chosen);
            o.addProperty("chose_percentage", share);
            o.addProperty("chose_per", Math.round(share * 100) + "%");
            o.addProperty("is_answer", settled ? (right.contains(optionId) ? "1" : "0") : "");
        }
        v.add("options", options);
        v.addProperty("participate_num", String.valueOf(answers.size()));
        int rightCount = 0;
        for (JsonObject a : answers) {
            rightCount += settled && correct(forecast, Json.str(a, "option_ids")) ? 1 : 0;
        }
        v.addProperty("settlement", String.valueOf(rightCount));
        v.addProperty("settlement_status", settled ? "1" : "0");
        JsonObject mine = uid == null ? null : answerOf(state, forecast, uid);
        v.addProperty("is_did", mine != null);
        v.addProperty("my_chosen_option_ids", mine == null ? "" : Json.str(mine, "option_ids"));
        JsonArray vote = new JsonArray();
        if (mine != null) {
            split(Json.str(mine, "option_ids")).forEach(vote::add);
        }
        v.add("myVoteList", vote);
        v.add("is_correct", mine != null && settled ? Json.tree(correct(forecast, Json.str(mine, "option_ids")) ? "1" : "-1") : com.google.gson.JsonNull.INSTANCE);
        v.addProperty("button_status", settled ? "3" : ended(forecast) ? "2" : mine != null ? "1" : "0");
        return v;
    }

    static boolean ended(JsonObject forecast) {
        long end = Json.num(forecast, "end_time", OPEN_ENDED);
        return end != OPEN_ENDED && System.currentTimeMillis() / 1000 >= end;
    }

    static boolean settled(JsonObject forecast) {
        return ended(forecast) && !split(Json.str(forecast, "answer_option_ids")).isEmpty();
    }

    static boolean correct(JsonObject forecast, String optionIds) {
        return new LinkedHashSet<>(split(optionIds)).equals(new LinkedHashSet<>(split(Json.str(forecast, "answer_option_ids"))));
    }

    static JsonObject answerOf(State state, JsonObject forecast, String uid) {
        String id = Json.str(forecast, "id");
        List<JsonObject> found = state.filter(ANSWERS, a -> Json.same(a, "forecast_id", id) && Json.same(a, "uid", uid));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject forecast(Req r, String id) {
        JsonObject f = r.state().byId(FORECASTS, id);
        if (f == null) {
            throw new Fail("预测不存在");
        }
        return f;
    }

    private static JsonArray options(JsonObject forecast) {
        return forecast.has("options") && forecast.get("options").isJsonArray() ? forecast.getAsJsonArray("options") : new JsonArray();
    }

    static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        if (ids == null) {
            return out;
        }
        for (String s : Arrays.asList(ids.split(","))) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** part / whole as a decimal from 0 to 1 with two places ("0.00" when whole is 0). */
    static String rate(int part, int whole) {
        return String.format(Locale.ROOT, "%.2f", whole == 0 ? 0.0 : (double) part / whole);
    }
}
