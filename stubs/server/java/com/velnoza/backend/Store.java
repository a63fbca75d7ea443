// Stand-in for the app's backend (data side): the in-memory store, seeded from backend-seed.json.
package com.velnoza.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the backend knows. Callers hold the store's lock while they read or change it. */
class Store {
    static final int NEEDCHECK = 1, CHECKING = 2, NOPASS = 3, PUBLISH = 5;

    // ---- seeded, fixed ----
    static class Library {
        int Id, IsShare, IsAutoAuth;
        String Name, CoverImg, Autograph, Info, Province, City, County, Address;
        List<String> TipoffReasons = new ArrayList<>(), NoPassReasons = new ArrayList<>(), ShareReasons = new ArrayList<>();
    }
    static class Reader { int LibraryId; String UserName, Password, Name, Education, Faculty, RegIdentity; }
    static class Reviewer { String Phone; int LibraryId; String NickName; }
    static class Category { int Id, LibraryId, ParentId, SortId; String CateName, CateType; }
    static class Subject { int Id, ParentId; String Name; }
    static class Area { int Id, ParentId, Level, SortId; String Name; }
    static class Exhibition {
        int Id, LibraryId, UserId, CategoryId, Status = 1;
        String Title, Info, ResourceType, Reason, PCImage, PCColor, WapImage, WapColor, Preview, Poster, ExhibitionSource, Banner;
        /** Days from server start; null leaves the time empty. */
        Integer SignUpStartDays, SignUpEndDays, CheckStartDays, CheckEndDays, StartDays, EndDays;
        String SignUpStartTime, SignUpEndTime, CheckStartTime, CheckEndTime, StartTime, EndTime, CreateTime;
        transient long signUpStart, signUpEnd; // millis, 0 = none
    }
    static class ReviewRule { int TotalSecond = 60, DailyLimit = 20, Votes = 1; }
    static class Seed {
        JsonObject Platform, WXShare;
        List<Library> Libraries;
        List<Reader> Readers;
        List<Reviewer> Reviewers;
        ReviewRule ReviewRule;
        JsonArray Types, Versions, WantGetForm;
        JsonObject CreateForms; // FileType -> [field]
        List<Category> Categories;
        List<Subject> Subjects;
        List<Area> Areas;
        List<Exhibition> Exhibitions;
    }

    // ---- made by users ----
    static class School { int Id, UserId; String Education, SchoolName, InData, ClassName; }
    static class User {
        int Id, LibraryId, Gender, Status, IsChecker, reviewLibraryId, CheckCount, reviewsToday;
        String NickName, CoverImg, Phone = "", UnionId = "", PlatForm = "", LoginTime, Role = "WildUser", CreateTime;
        String ProvinceId = "", Province = "", CityId = "", City = "", CountyId = "", County = "";
        String reviewDay = "";
        Reader reader; String userKey; // reader account bound to this user
        boolean WXBinded;
    }
    static class Attr {
        String Code, Value;
        Attr(String code, String value) { Code = code; Value = value; }
    }
    static class FileRec { int Id; String SavePath, HashCode, SourceFileName, Description = ""; List<Attr> attributes = new ArrayList<>(); }
    static class Log { String Description, CreateTime; Log(String d, String t) { Description = d; CreateTime = t; } }
    static class Review { int reviewerId; boolean pass; String reason, time; }
    static class Resource {
        int Id, LibraryId, UserId, CateId, TopicId, SubjectId, Year, Status = NEEDCHECK;
        int ViewCount, LikeCount, CollectionCount, ShareCount;
        String ResourceType, Title = "", Description = "", NoPassReason = "", Platform, CreateTime;
        long created, published; // ordering ticks
        List<Attr> attributes = new ArrayList<>();
        List<FileRec> files = new ArrayList<>();
        List<Log> logs = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
        Set<Integer> exhibitions = new HashSet<>();
    }
    static class Blob { String name, contentType, fileType, hash; byte[] bytes; }
    static class Message {
        int Id, UserId, LibraryId, Target;
        String MsgType, Content, Url = "", UrlName = "", TargetType = "", CreateTime;
        boolean CanGo, IsRead;
    }
    static class Topic { int Id, LibraryId, Status = 1; String Name, CreateTime; }
    static class Request { String kind, Content, CreateTime; int UserId, LibraryId, ResourceId; JsonArray attributes; }
    static class SmsCode { String code; long expires; boolean used; }
    static class WxToken { String token, openid, unionid; }

    final String base;
    final Seed seed;
    final Map<Integer, Library> libraries = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Integer, Exhibition> exhibitions = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, School> schools = new LinkedHashMap<>();
    final Map<Integer, Resource> resources = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final List<Request> requests = new ArrayList<>();
    final Map<String, SmsCode> codes = new HashMap<>();
    final Map<String, WxToken> wxTokens = new HashMap<>();
    /** userId -> (resourceId -> tick), newest last in tick order. */
    final Map<Integer, Map<Integer, Long>> collects = new HashMap<>(), history = new HashMap<>();
    final Set<String> likes = new HashSet<>();
    /** follower -> followees */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private int nextId = 1000;
    private long tick;

    Store(String seedJson, String base) {
        this.base = base;
        seed = new Gson().fromJson(seedJson.replace("{host}", base), Seed.class);
        for (Library l : seed.Libraries) libraries.put(l.Id, l);
        for (Category c : seed.Categories) categories.put(c.Id, c);
        long start = System.currentTimeMillis();
        for (Exhibition e : seed.Exhibitions) {
            e.CreateTime = time(start);
            e.signUpStart = e.SignUpStartDays == null ? 0 : start + e.SignUpStartDays * 86400000L;
            e.signUpEnd = e.SignUpEndDays == null ? 0 : start + e.SignUpEndDays * 86400000L;
            e.SignUpStartTime = days(start, e.SignUpStartDays);
            e.SignUpEndTime = days(start, e.SignUpEndDays);
            e.CheckStartTime = days(start, e.CheckStartDays);
            e.CheckEndTime = days(start, e.CheckEndDays);
            e.StartTime = days(start, e.StartDays);
            e.EndTime = days(start, e.EndDays);
            exhibitions.put(e.Id, e);
        }
        if (seed.ReviewRule == null) seed.ReviewRule = new ReviewRule();
        int fieldId = 1;
        for (Map.Entry<String, JsonElement> forms : seed.CreateForms.entrySet())
            for (JsonElement f : forms.getValue().getAsJsonArray()) f.getAsJsonObject().addProperty("Id", fieldId++);
        for (JsonElement f : seed.WantGetForm) f.getAsJsonObject().addProperty("Id", fieldId++);
    }

    int newId() { return ++nextId; }
    long tick() { return ++tick; }

    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }
    private static String days(long start, Integer d) { return d == null ? "" : time(start + d * 86400000L); }
    static String now() { return time(System.currentTimeMillis()); }
    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    /** A picture this server draws: {base}img/name.png */
    String img(String name) { return base + "img/" + name + ".png"; }

    // ---- lookups and derived values ----
    Library library(int id) { return libraries.get(id); }
    String libraryName(int id) { Library l = libraries.get(id); return l == null ? "" : l.Name; }
    User user(int id) { return users.get(id); }

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.Phone)) return u;
        return null;
    }

    Reader reader(int libraryId, String userName, String password) {
        for (Reader r : seed.Readers)
            if (r.LibraryId == libraryId && r.UserName.equals(userName)) return r.Password.equals(password) ? r : null;
        return null;
    }

    Reviewer reviewer(String phone) {
        for (Reviewer r : seed.Reviewers) if (r.Phone.equals(phone)) return r;
        return null;
    }

    /** A new user for a phone; a phone the seed names as reviewer becomes a reviewer of that library. */
    User newUser(String phone) {
        User u = new User();
        u.Id = newId();
        u.Phone = phone == null ? "" : phone;
        u.NickName = "用户" + (u.Phone.length() >= 4 ? u.Phone.substring(u.Phone.length() - 4) : String.valueOf(u.Id));
        u.CoverImg = img("avatar-" + u.Id);
        u.CreateTime = now();
        Reviewer rv = phone == null ? null : reviewer(phone);
        if (rv != null) {
            u.IsChecker = 1;
            u.reviewLibraryId = rv.LibraryId;
            u.LibraryId = rv.LibraryId;
            u.Status = 1;
            u.Role = "Checker";
            if (rv.NickName != null) u.NickName = rv.NickName;
        }
        users.put(u.Id, u);
        message(u.Id, u.LibraryId, "system", "欢迎使用！上传你的作品，与大家分享。", 0);
        return u;
    }

    Message message(int userId, int libraryId, String type, String content, int target) {
        Message m = new Message();
        m.Id = newId();
        m.UserId = userId;
        m.LibraryId = libraryId;
        m.MsgType = type;
        m.Content = content;
        m.Target = target;
        m.CreateTime = now();
        messages.put(m.Id, m);
        return m;
    }

    boolean codeOk(String phone, String code) {
        SmsCode c = phone == null ? null : codes.get(phone);
        if (c == null || c.used || System.currentTimeMillis() > c.expires || !c.code.equals(code)) return false;
        c.used = true;
        return true;
    }

    List<Resource> published() {
        List<Resource> out = new ArrayList<>();
        for (Resource r : resources.values()) if (r.Status == PUBLISH) out.add(r);
        return out;
    }

    int fileCount(int libraryId) {
        int n = 0;
        for (Resource r : published()) if (libraryId == 0 || r.LibraryId == libraryId) n += r.files.size();
        return n;
    }

    int resourceCount(int libraryId) {
        int n = 0;
        for (Resource r : published()) if (r.LibraryId == libraryId) n++;
        return n;
    }

    int userCount(int libraryId) {
        int n = 0;
        for (User u : users.values()) if (libraryId == 0 || (u.Status != 0 && u.LibraryId == libraryId)) n++;
        return n;
    }

    int publishCount(int userId) {
        int n = 0;
        for (Resource r : published()) if (r.UserId == userId) n++;
        return n;
    }

    /** Libraries by files, then users: the rank list. */
    List<Library> ranked() {
        List<Library> out = new ArrayList<>(libraries.values());
        out.sort((a, b) -> {
            int c = Integer.compare(fileCount(b.Id), fileCount(a.Id));
            return c != 0 ? c : Integer.compare(userCount(b.Id), userCount(a.Id));
        });
        return out;
    }

    int libraryRank(int libraryId) {
        List<Library> r = ranked();
        for (int i = 0; i < r.size(); i++) if (r.get(i).Id == libraryId) return i + 1;
        return 0;
    }

    /** A resource category of the library, or one of its sub-categories. */
    boolean inCategory(Resource r, int categoryId) {
        if (categoryId == 0 || r.CateId == categoryId) return true;
        Category c = categories.get(r.CateId);
        return c != null && c.ParentId == categoryId;
    }

    String cateName(int id) { Category c = categories.get(id); return c == null ? "" : c.CateName; }
    String topicName(int id) { Topic t = topics.get(id); return t == null ? "" : t.Name; }

    String subjectName(int id) {
        for (Subject s : seed.Subjects) if (s.Id == id) return s.Name;
        return "";
    }

    boolean subjectExists(int id) {
        for (Subject s : seed.Subjects) if (s.Id == id) return true;
        return false;
    }

    static String statusName(int status) {
        switch (status) {
            case NEEDCHECK: return "待审核";
            case CHECKING: return "审核中";
            case NOPASS: return "未通过";
            case PUBLISH: return "已发布";
            default: return "";
        }
    }

    static int statusOf(String statusStr) {
        if (statusStr == null) return 0;
        switch (statusStr.toLowerCase()) {
            case "needcheck": return NEEDCHECK;
            case "checking": return CHECKING;
            case "nopass": return NOPASS;
            case "publish": return PUBLISH;
            default: return 0; // all
        }
    }

    /** The form definitions of the upload screens for a file type, with the library filled in. */
    JsonArray createForm(int libraryId, String fileType) {
        JsonArray out = new JsonArray();
        JsonElement forms = fileType == null ? null : seed.CreateForms.get(fileType.toLowerCase());
        if (forms != null) for (JsonElement f : forms.getAsJsonArray()) out.add(withLibrary(f, libraryId));
        return out;
    }

    JsonArray wantGetForm(int libraryId) {
        JsonArray out = new JsonArray();
        for (JsonElement f : seed.WantGetForm) out.add(withLibrary(f, libraryId));
        return out;
    }

    private static JsonObject withLibrary(JsonElement f, int libraryId) {
        JsonObject o = f.getAsJsonObject().deepCopy();
        o.addProperty("LibraryId", libraryId);
        if (!o.has("ValuesModel")) o.add("ValuesModel", new JsonArray());
        return o;
    }

    /** The form field of a resource's library and type for an attribute code, or null. */
    JsonObject field(String resourceType, String indexType, String code) {
        JsonElement forms = seed.CreateForms.get(resourceType);
        if (forms == null || code == null) return null;
        for (JsonElement f : forms.getAsJsonArray()) {
            JsonObject o = f.getAsJsonObject();
            if (o.get("IndexType").getAsString().equals(indexType) && o.get("Code").getAsString().equalsIgnoreCase(code)) return o;
        }
        return null;
    }
}
