// Stand-in for the app's backend (endpoints): every /v1 call of the app, the upload, the pictures and WeChat's two OAuth calls.
package com.velnoza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.velnoza.backend.BackendServer.Raw;
import com.velnoza.backend.BackendServer.Req;
import com.velnoza.backend.BackendServer.Route;
import com.velnoza.backend.Store.Attr;
import com.velnoza.backend.Store.Category;
import com.velnoza.backend.Store.Exhibition;
import com.velnoza.backend.Store.FileRec;
import com.velnoza.backend.Store.Library;
import com.velnoza.backend.Store.Message;
import com.velnoza.backend.Store.Resource;
import com.velnoza.backend.Store.Review;
import com.velnoza.backend.Store.Topic;
import com.velnoza.backend.Store.User;

/** The endpoint handlers. Each runs under the store's lock and answers from the store and the request. */
class Api {
    static final int PAGE_SIZE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Store s;

    Api(Store store) { s = store; }

    void register(Map<String, Route> r) {
        // Library / Index
        put(r, "/v1/Library/Begin", this::begin);
        put(r, "/v1/Library/ListAll", q -> own(rankBeans(new ArrayList<>(s.libraries.values()))));
        put(r, "/v1/Library/Rank", q -> own(rankBeans(s.ranked())));
        put(r, "/v1/Index/GetIndexInfo", this::indexInfo);
        put(r, "/v1/Index/DataListByPage", q -> ok(page(resourceCards(filter(q.i("LibraryId"), 0, 0, null), "default"), q)));
        put(r, "/v1/Index/GetNewVersion", this::newVersion);
        // User
        put(r, "/v1/User/SendCode", this::sendCode);
        put(r, "/v1/User/Login_Phone_Regist", this::loginPhone);
        put(r, "/v1/User/Login_Quick", q -> userOr(s.user(q.i("Id")), "用户不存在"));
        put(r, "/v1/User/Bind_Auth", this::bindAuth);
        put(r, "/v1/User/Auth", this::auth);
        put(r, "/v1/User/AuthBind_PhoneByCode", this::authBindPhone);
        put(r, "/v1/User/Bind_PhoneByCode", this::bindPhone);
        put(r, "/v1/User/Login_WX", this::loginWx);
        put(r, "/v1/User/Bind_WX", this::bindWx);
        put(r, "/v1/User/GetUserInfo", q -> userOr(s.user(q.i("LoginId")), "用户不存在"));
        put(r, "/v1/User/GetAllArea", q -> own(BackendServer.GSON.toJsonTree(s.seed.Areas).getAsJsonArray()));
        put(r, "/v1/User/ChangeAddress", this::changeAddress);
        put(r, "/v1/User/ChangePhone", this::changePhone);
        put(r, "/v1/User/AddUserSchool", this::addSchool);
        put(r, "/v1/User/UpdateUserSchool", this::updateSchool);
        put(r, "/v1/User/DeleteUserSchool", this::deleteSchool);
        put(r, "/v1/User/MyFollow", this::myFollow);
        put(r, "/v1/User/Search", this::userSearch);
        put(r, "/v1/User/Detail", this::userDetail);
        put(r, "/v1/User/ResourceByPage", this::userResources);
        put(r, "/v1/User/Follow", q -> follow(q, true));
        put(r, "/v1/User/UnFollow", q -> follow(q, false));
        put(r, "/v1/User/GetCertificate", this::certificate);
        // Resource
        put(r, "/v1/Resource/ListByPage", this::resourceList);
        put(r, "/v1/Resource/Search", this::resourceSearch);
        put(r, "/v1/Resource/Detail", this::detail);
        put(r, "/v1/Resource/Collect", q -> collect(q, true));
        put(r, "/v1/Resource/UnCollect", q -> collect(q, false));
        put(r, "/v1/Resource/Like", q -> like(q, true));
        put(r, "/v1/Resource/UnLike", q -> like(q, false));
        put(r, "/v1/Resource/Share", this::share);
        put(r, "/v1/Resource/Tipoff", q -> request(q, "tipoff", "举报已提交，我们会尽快处理"));
        put(r, "/v1/Resource/MyCollect", q -> myList(q, s.collects));
        put(r, "/v1/Resource/MyHistory", q -> myList(q, s.history));
        put(r, "/v1/Resource/MyHistoryClear", this::historyClear);
        put(r, "/v1/Resource/MyResourceByPage", this::myResources);
        put(r, "/v1/Resource/MyResourceStatus", this::myResourceStatus);
        put(r, "/v1/Resource/DeleteMyResource", this::deleteMyResource);
        put(r, "/v1/Resource/WantDelete", q -> request(q, "delete", "下架申请已提交"));
        put(r, "/v1/Resource/MyDetail", this::myDetail);
        put(r, "/v1/Resource/GetCheck", this::getCheck);
        put(r, "/v1/Resource/Pass", q -> review(q, true));
        put(r, "/v1/Resource/NoPass", q -> review(q, false));
        put(r, "/v1/Resource/CreateBegin", this::createBegin);
        put(r, "/v1/Resource/Create", this::create);
        put(r, "/v1/Resource/DeleteFile", this::deleteFile);
        put(r, "/v1/Resource/UploadFile", this::upload);
        put(r, "/v1/Resource/GetAllSubject", q -> own(BackendServer.GSON.toJsonTree(s.seed.Subjects).getAsJsonArray()));
        put(r, "/v1/Resource/WantGetBegin", this::wantGetBegin);
        put(r, "/v1/Resource/WantGet", this::wantGet);
        put(r, "/v1/Resource/ShareListByPage", this::shareList);
        put(r, "/v1/Resource/ShareReasons", this::shareReasons);
        put(r, "/v1/Resource/WantWatch", q -> request(q, "watch", "查看申请已提交，请等待专栏处理"));
        put(r, "/v1/Resource/ShareSearch", this::shareSearch);
        // Category, exhibition, topic, message
        put(r, "/v1/Category/GetAllType", q -> own(s.seed.Types.deepCopy()));
        put(r, "/v1/Category/GetShow", q -> own(categoryBeans(q.i("LibraryId"), "resource")));
        put(r, "/v1/Category/GetAll", q -> own(categoryBeans(q.i("LibraryId"), "resource")));
        put(r, "/v1/Category/ShareGetAllLibrary", this::shareLibraries);
        put(r, "/v1/Exhibition/Detail", this::exhibitionDetail);
        put(r, "/v1/Exhibition/ListByPage", this::exhibitionList);
        put(r, "/v1/Exhibition/GetShowCategory", q -> own(categoryBeans(q.i("LibraryId"), "exhibition")));
        put(r, "/v1/Exhibition/ResourceByPage", this::exhibitionResources);
        put(r, "/v1/Exhibition/SelectResourceByPage", this::selectResources);
        put(r, "/v1/Exhibition/Join", this::join);
        put(r, "/v1/Topic/ListByPage", this::topicList);
        put(r, "/v1/Topic/Add", this::topicAdd);
        put(r, "/v1/Topic/ResourceByPage", this::topicResources);
        put(r, "/v1/Message/GetTypeNewest", this::newestMessages);
        put(r, "/v1/Message/ListByPage", this::messageList);
        put(r, "/v1/Message/Clear", this::messageClear);
        // Files and pictures served back
        put(r, "/files/", this::file);
        put(r, "/img/", this::picture);
        // WeChat OAuth
        put(r, "/sns/oauth2/access_token", this::wxToken);
        put(r, "/sns/userinfo", this::wxUser);
    }

    private static void put(Map<String, Route> r, String path, Route route) { r.put(path.toLowerCase(), route); }

    // ------------------------------------------------------------------ envelopes

    static JsonObject ok(Object data) { return ok(data, ""); }

    static JsonObject ok(Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", true);
        o.addProperty("Code", "1000");
        o.addProperty("Message", message);
        if (data != null) o.add("Data", data instanceof JsonElement ? (JsonElement) data : BackendServer.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", false);
        o.addProperty("Code", "1001");
        o.addProperty("Message", message);
        return o;
    }

    /** The list beans that are their own envelope: Data is always a list. */
    static JsonObject own(JsonArray data) {
        JsonObject o = ok(data);
        o.add("ErrorDic", new JsonObject());
        return o;
    }

    static JsonObject ownFail(String message) {
        JsonObject o = fail(message);
        o.add("ErrorDic", new JsonObject());
        o.add("Data", new JsonArray());
        return o;
    }

    /** One page (PageIndex from 1) of a list, with the paging fields. */
    static JsonObject page(List<JsonObject> all, Req q) {
        int index = Math.max(1, q.i("PageIndex"));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * PAGE_SIZE; i < Math.min(all.size(), index * PAGE_SIZE); i++) list.add(all.get(i));
        JsonObject p = new JsonObject();
        p.addProperty("PageIndex", index);
        p.addProperty("PageSize", PAGE_SIZE);
        p.addProperty("TotalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        p.addProperty("TotalCount", all.size());
        p.addProperty("OrderStr", "");
        p.add("DataList", list);
        return p;
    }

    private static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key.trim().toLowerCase());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException bad) {
            return 0;
        }
    }

    private static List<Attr> attrs(JsonObject o, String key) {
        List<Attr> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray())
            for (JsonElement a : e.getAsJsonArray()) {
                JsonObject kv = a.getAsJsonObject();
                if (str(kv, "Key") != null) out.add(new Attr(str(kv, "Key"), str(kv, "Value") == null ? "" : str(kv, "Value")));
            }
        return out;
    }

    private static String value(List<Attr> attrs, String code) {
        for (Attr a : attrs) if (a.Code.equalsIgnoreCase(code)) return a.Value;
        return null;
    }

    private static boolean validPhone(String phone) { return phone != null && phone.matches("1\\d{10}"); }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    static String md5(byte[] data, int radix) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)).toString(radix);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ views (the beans the app reads)

    private JsonObject userBean(User u) {
        JsonObject o = new JsonObject();
        Library lib = s.library(u.LibraryId);
        o.addProperty("Id", u.Id);
        o.addProperty("LibraryId", u.LibraryId);
        o.addProperty("LibraryName", s.libraryName(u.LibraryId));
        o.addProperty("NickName", u.NickName);
        o.addProperty("CoverImg", u.CoverImg);
        o.addProperty("Gender", u.Gender);
        o.addProperty("Phone", u.Phone);
        o.addProperty("UnionId", u.UnionId);
        o.addProperty("LoginTime", u.LoginTime);
        o.addProperty("PlatForm", u.PlatForm);
        o.addProperty("PublishCount", s.publishCount(u.Id));
        int pendingFiles = 0;
        for (Resource r : s.resources.values())
            if (r.UserId == u.Id && (r.Status == Store.NEEDCHECK || r.Status == Store.CHECKING)) pendingFiles += r.files.size();
        o.addProperty("PublishFileCount", String.valueOf(pendingFiles));
        o.addProperty("CheckCount", u.CheckCount);
        o.addProperty("Status", u.Status);
        o.addProperty("Role", u.Role);
        o.addProperty("IsChecker", u.IsChecker);
        o.addProperty("ChildId", 0);
        o.addProperty("ProvinceId", u.ProvinceId);
        o.addProperty("Province", u.Province);
        o.addProperty("CityId", u.CityId);
        o.addProperty("City", u.City);
        o.addProperty("CountyId", u.CountyId);
        o.addProperty("County", u.County);
        o.addProperty("IsShare", lib != null && lib.IsShare == 1 ? "true" : "false");
        o.addProperty("IsDelete", 0);
        o.addProperty("CreateTime", u.CreateTime);
        o.addProperty("UpdateTime", Store.now());
        if (u.reader != null) {
            JsonObject a = new JsonObject();
            a.addProperty("Id", u.Id);
            a.addProperty("LibraryId", u.reader.LibraryId);
            a.addProperty("UserId", u.Id);
            a.addProperty("UserKey", u.userKey);
            a.addProperty("Card", u.reader.UserName);
            a.addProperty("Education", u.reader.Education);
            a.addProperty("Faculty", u.reader.Faculty);
            a.addProperty("RegIdentity", u.reader.RegIdentity);
            a.addProperty("Password", "");
            a.addProperty("OrgUserInfo", u.reader.Name);
            a.addProperty("IsDelete", 0);
            a.addProperty("CreateTime", u.CreateTime);
            o.add("AuthInfo", a);
        }
        o.addProperty("WXBinded", u.WXBinded);
        JsonArray schools = new JsonArray();
        for (Store.School sc : s.schools.values()) {
            if (sc.UserId != u.Id) continue;
            JsonObject j = new JsonObject();
            j.addProperty("Id", sc.Id);
            j.addProperty("UserId", sc.UserId);
            j.addProperty("Education", sc.Education);
            j.addProperty("SchoolName", sc.SchoolName);
            j.addProperty("InData", sc.InData);
            j.addProperty("Class", sc.ClassName);
            schools.add(j);
        }
        o.add("Schools", schools);
        return o;
    }

    private JsonObject userOr(User u, String message) { return u == null ? fail(message) : ok(userBean(u)); }

    private boolean follows(int follower, int followee) {
        Set<Integer> f = s.follows.get(follower);
        return f != null && f.contains(followee);
    }

    private JsonObject focuseBean(User u, int loginId) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", u.Id);
        o.addProperty("LibraryId", u.LibraryId);
        o.addProperty("LibraryName", s.libraryName(u.LibraryId));
        o.addProperty("NickName", u.NickName);
        o.addProperty("CoverImg", u.CoverImg);
        o.addProperty("PublishCount", s.publishCount(u.Id));
        o.addProperty("CheckCount", u.CheckCount);
        o.addProperty("Role", u.Role);
        o.addProperty("IsFollowed", follows(loginId, u.Id));
        return o;
    }

    private JsonArray rankBeans(List<Library> libs) {
        JsonArray a = new JsonArray();
        for (Library l : libs) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", l.Id);
            o.addProperty("Name", l.Name);
            o.addProperty("CoverImg", l.CoverImg);
            o.addProperty("FileCount", s.fileCount(l.Id));
            o.addProperty("UserCount", s.userCount(l.Id));
            o.addProperty("ResourceCount", s.resourceCount(l.Id));
            o.addProperty("IsAutoAuth", l.IsAutoAuth);
            a.add(o);
        }
        return a;
    }

    private List<String> previews(Resource r) {
        List<String> out = new ArrayList<>();
        if ("image".equals(r.ResourceType)) {
            for (FileRec f : r.files) if (out.size() < 9) out.add(f.SavePath);
        } else {
            out.add(s.img(r.ResourceType + "-" + r.Id));
        }
        return out;
    }

    private JsonObject resourceCard(Resource r) {
        User author = s.user(r.UserId);
        JsonObject o = new JsonObject();
        o.addProperty("ResourceId", r.Id);
        o.addProperty("ResourceType", r.ResourceType);
        o.addProperty("ResourceFileCount", r.files.size());
        o.add("ResourcePreviewList", BackendServer.GSON.toJsonTree(previews(r)));
        o.addProperty("ResourceTitle", r.Title);
        o.addProperty("ResourceDescription", r.Description);
        o.addProperty("CateId", r.CateId);
        o.addProperty("CateName", s.cateName(r.CateId));
        o.addProperty("TopicId", r.TopicId);
        o.addProperty("TopicName", s.topicName(r.TopicId));
        o.addProperty("UserId", r.UserId);
        o.addProperty("UserNickName", author == null ? "" : author.NickName);
        o.addProperty("UserCoverImg", author == null ? "" : author.CoverImg);
        o.addProperty("ResourceViewCount", r.ViewCount);
        o.addProperty("ResourceLikeCount", r.LikeCount);
        o.addProperty("ResourceCollectionCount", r.CollectionCount);
        o.addProperty("FileDuration", 0);
        o.addProperty("LibraryId", r.LibraryId);
        o.addProperty("LibraryName", s.libraryName(r.LibraryId));
        o.addProperty("CreateTime", r.CreateTime);
        return o;
    }

    private List<JsonObject> resourceCards(List<Resource> list, String orderBy) {
        sort(list, orderBy);
        List<JsonObject> out = new ArrayList<>();
        for (Resource r : list) out.add(resourceCard(r));
        return out;
    }

    private JsonObject collectBean(Resource r) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", r.Id);
        o.addProperty("LibraryId", r.LibraryId);
        o.addProperty("ResourceType", r.ResourceType);
        o.addProperty("Title", r.Title);
        o.addProperty("Description", r.Description);
        o.addProperty("Preview", previews(r).get(0));
        o.addProperty("FileCount", r.files.size());
        o.addProperty("LevelId", 0);
        o.addProperty("Status", r.Status);
        o.addProperty("StatusName", Store.statusName(r.Status));
        o.addProperty("Platform", r.Platform);
        o.addProperty("PlatformName", "android".equalsIgnoreCase(r.Platform) ? "Android" : "ios".equalsIgnoreCase(r.Platform) ? "iOS" : r.Platform);
        o.addProperty("CreateTime", r.CreateTime);
        o.addProperty("Unable", r.Status != Store.PUBLISH);
        return o;
    }

    /** Attributes as the app shows them: Key = the form field's label, Value = display text. */
    private JsonArray attributeView(String resourceType, String indexType, List<Attr> attrs) {
        JsonArray a = new JsonArray();
        for (Attr at : attrs) {
            if (at.Code.equalsIgnoreCase("title") || at.Code.equalsIgnoreCase("description") || blank(at.Value)) continue;
            JsonObject field = s.field(resourceType, indexType, at.Code);
            String label = field == null ? at.Code : field.get("Name").getAsString();
            String type = field == null ? "text" : field.get("AttributeType").getAsString();
            String shown = at.Value;
            try {
                if (type.equals("category")) shown = s.cateName(Integer.parseInt(at.Value));
                else if (type.equals("subject")) shown = s.subjectName(Integer.parseInt(at.Value));
                else if (type.equals("topic")) shown = s.topicName(Integer.parseInt(at.Value));
            } catch (NumberFormatException keepRaw) {
                shown = at.Value;
            }
            JsonObject kv = new JsonObject();
            kv.addProperty("Key", label);
            kv.addProperty("Value", shown);
            a.add(kv);
        }
        return a;
    }

    private JsonObject descripBean(Resource r, int loginId) {
        User author = s.user(r.UserId);
        Library lib = s.library(r.LibraryId);
        JsonObject o = new JsonObject();
        o.addProperty("ResourceId", r.Id);
        o.addProperty("ResourceTitle", r.Title);
        o.addProperty("ResourceDescription", r.Description);
        o.addProperty("ResourceType", r.ResourceType);
        o.addProperty("ResourceCanGet", s.seed.WantGetForm.size() > 0 ? 1 : 0);
        o.addProperty("ResourceFileCount", r.files.size());
        o.addProperty("ResourceViewCount", r.ViewCount);
        o.addProperty("ResourceCollectionCount", r.CollectionCount);
        o.addProperty("ResourceLikeCount", r.LikeCount);
        o.addProperty("ResourceShareCount", r.ShareCount);
        o.addProperty("ResourceLevelId", 0);
        o.addProperty("ResourceStatus", r.Status);
        Map<Integer, Long> c = s.collects.get(loginId);
        o.addProperty("ResourceIsCollected", c != null && c.containsKey(r.Id));
        o.addProperty("ResourceIsLiked", s.likes.contains(loginId + ":" + r.Id));
        o.addProperty("TopicId", r.TopicId);
        o.addProperty("TopicName", s.topicName(r.TopicId));
        o.addProperty("UserId", r.UserId);
        o.addProperty("UserNickName", author == null ? "" : author.NickName);
        o.addProperty("UserCoverImg", author == null ? "" : author.CoverImg);
        o.addProperty("UserRole", author == null ? "" : author.Role);
        o.addProperty("UserIsFollow", follows(loginId, r.UserId));
        o.addProperty("LibraryId", r.LibraryId);
        o.addProperty("LibraryName", s.libraryName(r.LibraryId));
        o.add("TipoffReason", BackendServer.GSON.toJsonTree(lib == null ? new ArrayList<String>() : lib.TipoffReasons));
        JsonArray files = new JsonArray();
        for (FileRec f : r.files) {
            JsonObject fo = new JsonObject();
            fo.addProperty("FileId", f.Id);
            fo.addProperty("FileSavePath", f.SavePath);
            fo.addProperty("FileDescription", f.Description);
            fo.add("Attributes", attributeView(r.ResourceType, r.ResourceType, f.attributes));
            files.add(fo);
        }
        o.add("Files", files);
        o.add("Attributes", attributeView(r.ResourceType, "resource", r.attributes));
        JsonObject wx = new JsonObject();
        JsonObject cfg = s.seed.WXShare == null ? new JsonObject() : s.seed.WXShare;
        wx.addProperty("WebpageUrl", s.base + "v1/Resource/Detail?Id=" + r.Id);
        wx.addProperty("UserName", str(cfg, "UserName"));
        wx.addProperty("WithShareTicket", false);
        wx.addProperty("MiniprogramType", num(cfg, "MiniprogramType"));
        wx.addProperty("Path", (str(cfg, "Path") == null ? "" : str(cfg, "Path")) + r.Id);
        wx.addProperty("Title", r.Title);
        wx.addProperty("Description", r.Description);
        wx.addProperty("ThumbData", previews(r).get(0));
        o.add("WXShareInfo", wx);
        return o;
    }

    private JsonObject exhibitBean(Exhibition e) {
        JsonObject o = BackendServer.GSON.toJsonTree(e).getAsJsonObject();
        for (String k : new String[]{"SignUpStartDays", "SignUpEndDays", "CheckStartDays", "CheckEndDays", "StartDays", "EndDays", "Banner"})
            o.remove(k);
        o.addProperty("CanSignUp", canSignUp(e));
        o.addProperty("IsDelete", 0);
        o.addProperty("UpdateTime", e.CreateTime);
        return o;
    }

    private static boolean canSignUp(Exhibition e) {
        long now = System.currentTimeMillis();
        return e.signUpStart != 0 && e.signUpEnd != 0 && now >= e.signUpStart && now <= e.signUpEnd;
    }

    private JsonArray categoryBeans(int libraryId, String type) {
        List<Category> list = new ArrayList<>();
        for (Category c : s.categories.values()) if (c.LibraryId == libraryId && type.equals(c.CateType)) list.add(c);
        JsonArray a = new JsonArray();
        for (Category c : list) {
            TreeSet<Integer> years = new TreeSet<>(Collections.reverseOrder());
            int files = 0;
            if (type.equals("resource"))
                for (Resource r : s.published())
                    if (r.LibraryId == libraryId && s.inCategory(r, c.Id)) {
                        years.add(r.Year);
                        files += r.files.size();
                    }
            JsonObject o = new JsonObject();
            o.addProperty("Id", c.Id);
            o.addProperty("LibraryId", c.LibraryId);
            o.addProperty("CateName", c.CateName);
            o.addProperty("ParentId", c.ParentId);
            o.addProperty("CateType", c.CateType);
            o.addProperty("SortId", c.SortId);
            o.addProperty("FileCount", files);
            o.add("Years", BackendServer.GSON.toJsonTree(new ArrayList<>(years)));
            o.addProperty("IsDelete", 0);
            a.add(o);
        }
        return a;
    }

    private JsonObject topicBean(Topic t) {
        int files = 0;
        for (Resource r : s.published()) if (r.TopicId == t.Id) files += r.files.size();
        JsonObject o = new JsonObject();
        o.addProperty("Id", t.Id);
        o.addProperty("LibraryId", t.LibraryId);
        o.addProperty("Name", t.Name);
        o.addProperty("Status", t.Status);
        o.addProperty("FileCount", files);
        o.addProperty("IsDelete", 0);
        o.addProperty("CreateTime", t.CreateTime);
        o.addProperty("UpdateTime", t.CreateTime);
        return o;
    }

    private static JsonObject messageBean(Message m) {
        JsonObject o = BackendServer.GSON.toJsonTree(m).getAsJsonObject();
        o.addProperty("IsDelete", 0);
        o.addProperty("UpdateTime", m.CreateTime);
        return o;
    }

    // ------------------------------------------------------------------ lists

    /** Published resources of a library (0 = all), category (with its children), year and file type. */
    private List<Resource> filter(int libraryId, int categoryId, int year, String fileType) {
        List<Resource> out = new ArrayList<>();
        for (Resource r : s.published())
            if ((libraryId == 0 || r.LibraryId == libraryId) && s.inCategory(r, categoryId) && (year == 0 || r.Year == year)
                    && (blank(fileType) || "all".equalsIgnoreCase(fileType) || r.ResourceType.equalsIgnoreCase(fileType)))
                out.add(r);
        return out;
    }

    /** default = latest published, popular = views, hot = likes + collects + shares, newest = latest uploaded. */
    private static void sort(List<Resource> list, String orderBy) {
        Comparator<Resource> latest = (a, b) -> Long.compare(b.published, a.published);
        Comparator<Resource> c;
        String o = orderBy == null ? "" : orderBy.toLowerCase();
        if (o.equals("popular")) c = (a, b) -> Integer.compare(b.ViewCount, a.ViewCount);
        else if (o.equals("hot")) c = (a, b) -> Integer.compare(b.LikeCount + b.CollectionCount + b.ShareCount, a.LikeCount + a.CollectionCount + a.ShareCount);
        else if (o.equals("newest")) c = (a, b) -> Long.compare(b.created, a.created);
        else c = latest;
        list.sort(c.thenComparing(latest));
    }

    private boolean matches(Resource r, String key) {
        if (contains(r.Title, key) || contains(r.Description, key) || contains(s.cateName(r.CateId), key) || contains(s.topicName(r.TopicId), key))
            return true;
        User author = s.user(r.UserId);
        if (author != null && contains(author.NickName, key)) return true;
        for (Attr a : r.attributes) if (contains(a.Value, key)) return true;
        for (FileRec f : r.files) if (contains(f.Description, key)) return true;
        return false;
    }

    // ------------------------------------------------------------------ Library / Index

    private Object begin(Req q) {
        int id = q.i("LibraryId");
        JsonObject d = new JsonObject();
        if (id == 0) {
            d.addProperty("Autograph", str(s.seed.Platform, "Autograph"));
            d.addProperty("Logo", str(s.seed.Platform, "Logo"));
        } else {
            Library l = s.library(id);
            if (l == null) return fail("专栏不存在");
            d.addProperty("Autograph", l.Autograph);
            d.addProperty("Logo", l.CoverImg);
        }
        d.addProperty("FileCount", s.fileCount(id));
        d.addProperty("UserCount", s.userCount(id));
        return ok(d);
    }

    private Object indexInfo(Req q) {
        JsonObject d = new JsonObject();
        Exhibition banner = null;
        for (Exhibition e : s.exhibitions.values())
            if (e.LibraryId == q.i("LibraryId") && !blank(e.Banner)) banner = e;
        if (banner != null) {
            JsonObject b = new JsonObject();
            b.addProperty("Image", banner.Banner);
            b.addProperty("Id", banner.Id);
            d.add("Banner", b);
        }
        return ok(d);
    }

    private Object newVersion(Req q) {
        for (JsonElement v : s.seed.Versions) {
            JsonObject o = v.getAsJsonObject();
            if (str(o, "PlatForm").equalsIgnoreCase(q.str("PlatForm") == null ? "" : q.str("PlatForm"))) return ok(o.deepCopy());
        }
        return fail("没有该平台的版本");
    }

    // ------------------------------------------------------------------ User

    private Object sendCode(Req q) {
        String phone = q.str("Phone");
        if (!validPhone(phone)) return fail("请输入正确的手机号");
        Store.SmsCode c = new Store.SmsCode();
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.expires = System.currentTimeMillis() + 10 * 60 * 1000L;
        s.codes.put(phone, c);
        System.out.println("[backend SMS] code for " + phone + ": " + c.code);
        return ok(null, "验证码已发送");
    }

    private Object loginPhone(Req q) {
        String phone = q.str("Phone");
        if (!validPhone(phone)) return fail("请输入正确的手机号");
        if (!s.codeOk(phone, q.str("Code"))) return fail("验证码错误或已过期");
        User u = s.userByPhone(phone);
        if (u == null) u = s.newUser(phone);
        u.PlatForm = q.str("PlatForm");
        u.LoginTime = Store.now();
        return ok(userBean(u), "登录成功");
    }

    /** Binds a seeded reader account: the user joins the reader's library. */
    private void bindReader(User u, Store.Reader rd) {
        u.reader = rd;
        u.userKey = randomHex(16);
        u.LibraryId = rd.LibraryId;
        u.Status = 1;
        if ("WildUser".equals(u.Role)) u.Role = "Reader";
        s.message(u.Id, rd.LibraryId, "library", "你已绑定" + s.libraryName(rd.LibraryId) + "读者证 " + rd.UserName + "。", 0);
    }

    private Object bindAuth(Req q) {
        User u = s.user(q.i("UserId"));
        if (u == null) return fail("用户不存在");
        Library lib = s.library(q.i("LibraryId"));
        if (lib == null) return fail("请选择学校");
        if (lib.IsAutoAuth == 0) return fail("该馆暂不支持读者证绑定");
        Store.Reader rd = s.reader(lib.Id, q.str("UserName") == null ? "" : q.str("UserName").trim(), q.str("Password") == null ? "" : q.str("Password"));
        if (rd == null) return fail("读者证号或密码错误");
        for (User other : s.users.values())
            if (other != u && other.reader == rd) return fail("该读者证已被其他账号绑定");
        if (u.reader != rd) bindReader(u, rd);
        return ok(userBean(u), "绑定成功");
    }

    private Object auth(Req q) {
        Library lib = s.library(q.i("LibraryId"));
        if (lib == null) return fail("请选择学校");
        Store.Reader rd = s.reader(lib.Id, q.str("UserName") == null ? "" : q.str("UserName").trim(), q.str("Password") == null ? "" : q.str("Password"));
        if (rd == null) return fail("读者证号或密码错误");
        User u = null;
        for (User other : s.users.values()) if (other.reader == rd) u = other;
        if (u == null) {
            u = s.newUser(null);
            u.NickName = rd.Name;
            bindReader(u, rd);
        }
        u.PlatForm = q.str("PlatForm");
        u.LoginTime = Store.now();
        return ok(userBean(u), "登录成功");
    }

    private Object authBindPhone(Req q) {
        String phone = q.str("Phone");
        if (!validPhone(phone)) return fail("请输入正确的手机号");
        if (!s.codeOk(phone, q.str("Code"))) return fail("验证码错误或已过期");
        User u = null;
        for (User x : s.users.values())
            if (x.userKey != null && x.userKey.equals(q.str("UserKey")) && x.LibraryId == q.i("LibraryId")) u = x;
        if (u == null) return fail("认证信息无效");
        User owner = s.userByPhone(phone);
        if (owner != null && owner != u) return fail("该手机号已绑定其他账号");
        u.Phone = phone;
        u.PlatForm = q.str("PlatForm");
        u.LoginTime = Store.now();
        return ok(userBean(u), "绑定成功");
    }

    private User userByUnion(String unionId) {
        for (User u : s.users.values()) if (!blank(unionId) && unionId.equals(u.UnionId)) return u;
        return null;
    }

    private void takeWx(User u, Req q) {
        u.UnionId = q.str("UnionId");
        u.WXBinded = true;
        if (!blank(q.str("NickName"))) u.NickName = q.str("NickName");
        if (!blank(q.str("CoverImg"))) u.CoverImg = q.str("CoverImg");
        u.Gender = q.i("Gender");
    }

    private Object bindPhone(Req q) {
        String phone = q.str("Phone");
        if (!validPhone(phone)) return fail("请输入正确的手机号");
        if (!s.codeOk(phone, q.str("Code"))) return fail("验证码错误或已过期");
        if (blank(q.str("UnionId"))) return fail("缺少微信信息");
        User u = s.userByPhone(phone);
        User wx = userByUnion(q.str("UnionId"));
        if (wx != null && u != null && wx != u) {
            if (!blank(wx.Phone)) return fail("该微信已绑定其他账号");
            s.users.remove(wx.Id); // the WeChat sign-in without a phone joins the phone's account
            wx = null;
        }
        if (u == null) u = wx != null ? wx : s.newUser(phone);
        u.Phone = phone;
        takeWx(u, q);
        u.PlatForm = q.str("PlatForm");
        u.LoginTime = Store.now();
        return ok(userBean(u), "登录成功");
    }

    private Object loginWx(Req q) {
        if (blank(q.str("UnionId"))) return fail("缺少微信信息");
        User u = userByUnion(q.str("UnionId"));
        if (u == null) {
            u = s.newUser(null); // no phone yet: the app asks for one next (Bind_PhoneByCode)
            takeWx(u, q);
        }
        u.PlatForm = q.str("PlatForm");
        u.LoginTime = Store.now();
        return ok(userBean(u), "登录成功");
    }

    private Object bindWx(Req q) {
        User u = s.user(q.i("Id"));
        if (u == null) return fail("用户不存在");
        if (blank(q.str("UnionId"))) return fail("缺少微信信息");
        User wx = userByUnion(q.str("UnionId"));
        if (wx != null && wx != u) return fail("该微信已绑定其他账号");
        takeWx(u, q);
        return ok(null, "绑定成功");
    }

    private Store.Area area(int id) {
        for (Store.Area a : s.seed.Areas) if (a.Id == id) return a;
        return null;
    }

    private Object changeAddress(Req q) {
        User u = s.user(q.i("Id"));
        if (u == null) return fail("用户不存在");
        Store.Area province = area(q.i("ProvinceId")), city = area(q.i("CityId")), county = area(q.i("CountyId"));
        if (province == null || province.ParentId != 0) return fail("请选择省份");
        if (city == null || city.ParentId != province.Id) return fail("请选择城市");
        if (q.i("CountyId") != 0 && (county == null || county.ParentId != city.Id)) return fail("请选择区县");
        u.ProvinceId = String.valueOf(province.Id);
        u.Province = province.Name;
        u.CityId = String.valueOf(city.Id);
        u.City = city.Name;
        u.CountyId = county == null ? "" : String.valueOf(county.Id);
        u.County = county == null ? "" : county.Name;
        return ok(null, "地址已修改");
    }

    private Object changePhone(Req q) {
        User u = s.user(q.i("LoginId"));
        if (u == null) return fail("用户不存在");
        String phone = q.str("Phone");
        if (!validPhone(phone)) return fail("请输入正确的手机号");
        if (!s.codeOk(phone, q.str("Code"))) return fail("验证码错误或已过期");
        User owner = s.userByPhone(phone);
        if (owner != null && owner != u) return fail("该手机号已绑定其他账号");
        u.Phone = phone;
        return ok(null, "手机号已修改");
    }

    private Object school(Req q, Store.School sc) {
        if (blank(q.str("SchoolName"))) return fail("请填写学校名称");
        if (blank(q.str("Education"))) return fail("请选择学历");
        String in = q.str("InData");
        if (!blank(in)) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setLenient(false);
                f.parse(in);
            } catch (ParseException e) {
                return fail("入学时间格式应为 yyyy-MM-dd");
            }
        }
        sc.Education = q.str("Education");
        sc.SchoolName = q.str("SchoolName").trim();
        sc.InData = in == null ? "" : in;
        sc.ClassName = q.str("Class") == null ? "" : q.str("Class");
        s.schools.put(sc.Id, sc);
        return ok(null, "保存成功");
    }

    private Object addSchool(Req q) {
        if (s.user(q.i("UserId")) == null) return fail("用户不存在");
        Store.School sc = new Store.School();
        sc.Id = s.newId();
        sc.UserId = q.i("UserId");
        return school(q, sc);
    }

    private Object updateSchool(Req q) {
        Store.School sc = s.schools.get(q.i("Id"));
        if (sc == null || sc.UserId != q.i("UserId")) return fail("学校信息不存在");
        return school(q, sc);
    }

    private Object deleteSchool(Req q) {
        if (s.schools.remove(q.i("Id")) == null) return fail("学校信息不存在");
        return ok(null, "已删除");
    }

    private Object myFollow(Req q) {
        List<JsonObject> out = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(s.follows.containsKey(q.i("LoginId")) ? s.follows.get(q.i("LoginId")) : new LinkedHashSet<Integer>());
        Collections.reverse(ids);
        for (int id : ids) if (s.user(id) != null) out.add(focuseBean(s.user(id), q.i("LoginId")));
        return ok(page(out, q));
    }

    private Object userSearch(Req q) {
        List<JsonObject> out = new ArrayList<>();
        String key = q.str("SearchKey");
        int lib = q.i("LibraryId");
        if (!blank(key))
            for (User u : s.users.values()) {
                if (!contains(u.NickName, key)) continue;
                boolean inLibrary = lib == 0 || (u.Status != 0 && u.LibraryId == lib);
                for (Resource r : s.published()) if (r.UserId == u.Id && r.LibraryId == lib) inLibrary = true;
                if (inLibrary) out.add(focuseBean(u, q.i("LoginId")));
            }
        return ok(page(out, q));
    }

    private Object userDetail(Req q) {
        User u = s.user(q.i("Id"));
        return u == null ? fail("用户不存在") : ok(focuseBean(u, q.i("LoginId")));
    }

    private Object userResources(Req q) {
        List<Resource> list = new ArrayList<>();
        for (Resource r : filter(q.i("LibraryId"), 0, 0, null)) if (r.UserId == q.i("Id")) list.add(r);
        return ok(page(resourceCards(list, "default"), q));
    }

    private Object follow(Req q, boolean on) {
        User me = s.user(q.i("LoginId"));
        if (me == null) return fail("请先登录");
        User other = s.user(q.i("UserId"));
        if (other == null) return fail("用户不存在");
        if (other == me) return fail("不能关注自己");
        Set<Integer> mine = s.follows.get(me.Id);
        if (mine == null) s.follows.put(me.Id, mine = new LinkedHashSet<>());
        if (on) {
            if (!mine.add(other.Id)) return fail("已经关注了");
            return ok(null, "关注成功");
        }
        if (!mine.remove(other.Id)) return fail("还没有关注");
        return ok(null, "已取消关注");
    }

    private Object certificate(Req q) {
        User u = s.user(q.i("LoginId"));
        if (u == null) return new Raw(404, "text/plain; charset=utf-8", "no such user".getBytes(StandardCharsets.UTF_8));
        return new Raw(200, "image/png", BackendServer.picture(800, 560, "certificate-" + u.Id,
                "Certificate No." + u.Id, u.NickName, s.libraryName(u.LibraryId),
                "Published " + s.publishCount(u.Id) + "  Reviewed " + u.CheckCount, Store.today()));
    }

    // ------------------------------------------------------------------ Resource

    private Object resourceList(Req q) {
        List<Resource> list = filter(q.i("LibraryId"), q.i("CategoryId"), q.i("Year"), q.str("FileType"));
        return ok(page(resourceCards(list, q.str("OrderBy")), q));
    }

    private Object resourceSearch(Req q) {
        List<Resource> list = new ArrayList<>();
        if (!blank(q.str("SearchKey")))
            for (Resource r : filter(q.i("LibraryId"), 0, 0, null)) if (matches(r, q.str("SearchKey"))) list.add(r);
        return ok(page(resourceCards(list, "default"), q));
    }

    /** Whether this user may see the resource: published, its author, or a reviewer of its library. */
    private boolean visible(Resource r, int loginId) {
        User u = s.user(loginId);
        return r.Status == Store.PUBLISH || r.UserId == loginId || (u != null && u.IsChecker == 1 && u.reviewLibraryId == r.LibraryId);
    }

    private Object detail(Req q) {
        Resource r = s.resources.get(q.i("Id"));
        int loginId = q.i("LoginId");
        if (r == null || !visible(r, loginId)) return fail("作品不存在或未发布");
        r.ViewCount++;
        if (s.user(loginId) != null) {
            Map<Integer, Long> h = s.history.get(loginId);
            if (h == null) s.history.put(loginId, h = new java.util.HashMap<>());
            h.put(r.Id, s.tick());
        }
        return ok(descripBean(r, loginId));
    }

    private Resource publishedResource(Req q) {
        Resource r = s.resources.get(q.i("Id"));
        return r == null || r.Status != Store.PUBLISH ? null : r;
    }

    private Object collect(Req q, boolean on) {
        User me = s.user(q.i("LoginId"));
        if (me == null) return fail("请先登录");
        Resource r = publishedResource(q);
        if (r == null) return fail("作品不存在");
        Map<Integer, Long> mine = s.collects.get(me.Id);
        if (mine == null) s.collects.put(me.Id, mine = new java.util.HashMap<>());
        if (on) {
            if (mine.containsKey(r.Id)) return fail("已经收藏了");
            mine.put(r.Id, s.tick());
            r.CollectionCount++;
            return ok(null, "收藏成功");
        }
        if (mine.remove(r.Id) == null) return fail("还没有收藏");
        r.CollectionCount--;
        return ok(null, "已取消收藏");
    }

    private Object like(Req q, boolean on) {
        User me = s.user(q.i("LoginId"));
        if (me == null) return fail("请先登录");
        Resource r = publishedResource(q);
        if (r == null) return fail("作品不存在");
        String key = me.Id + ":" + r.Id;
        if (on) {
            if (!s.likes.add(key)) return fail("已经点过赞了");
            r.LikeCount++;
            return ok(null, "点赞成功");
        }
        if (!s.likes.remove(key)) return fail("还没有点赞");
        r.LikeCount--;
        return ok(null, "已取消点赞");
    }

    private Object share(Req q) {
        Resource r = publishedResource(q);
        if (r == null) return fail("作品不存在");
        r.ShareCount++;
        return ok(null, "");
    }

    /** Tip-off, take-down and watch requests: stored, and an "apply" message confirms them to the user. */
    private Object request(Req q, String kind, String done) {
        User u = s.user(q.i("UserId"));
        if (u == null) return fail("请先登录");
        Resource r = s.resources.get(q.i("ResourceId"));
        if (r == null) return fail("作品不存在");
        String content = q.str("Content");
        if (blank(content)) return fail("请填写理由");
        if (content.length() > 120) return fail("理由不能超过120个字");
        if (kind.equals("delete") && (r.UserId != u.Id || r.Status != Store.PUBLISH)) return fail("只能申请下架自己已发布的作品");
        Store.Request rq = new Store.Request();
        rq.kind = kind;
        rq.UserId = u.Id;
        rq.LibraryId = q.i("LibraryId") != 0 ? q.i("LibraryId") : r.LibraryId;
        rq.ResourceId = r.Id;
        rq.Content = content;
        rq.CreateTime = Store.now();
        s.requests.add(rq);
        if (!kind.equals("tipoff")) s.message(u.Id, r.LibraryId, "apply", done + "：《" + r.Title + "》", r.Id);
        return ok(null, done);
    }

    private Object myList(Req q, Map<Integer, Map<Integer, Long>> source) {
        Map<Integer, Long> mine = source.get(q.i("LoginId"));
        List<Map.Entry<Integer, Long>> entries = new ArrayList<>(mine == null ? Collections.<Integer, Long>emptyMap().entrySet() : mine.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : entries) {
            Resource r = s.resources.get(e.getKey());
            if (r != null) out.add(collectBean(r));
        }
        return ok(page(out, q));
    }

    private Object historyClear(Req q) {
        if (s.user(q.i("LoginId")) == null) return fail("请先登录");
        s.history.remove(q.i("LoginId"));
        return ok(null, "浏览记录已清空");
    }

    private Object myResources(Req q) {
        int status = Store.statusOf(q.str("StatusStr"));
        List<Resource> list = new ArrayList<>();
        for (Resource r : s.resources.values()) if (r.UserId == q.i("LoginId") && (status == 0 || r.Status == status)) list.add(r);
        list.sort((a, b) -> Long.compare(b.created, a.created));
        List<JsonObject> out = new ArrayList<>();
        for (Resource r : list) out.add(collectBean(r));
        return ok(page(out, q));
    }

    private Object myResourceStatus(Req q) {
        Resource r = s.resources.get(q.i("Id"));
        if (r == null) return fail("作品不存在");
        JsonObject o = new JsonObject();
        o.addProperty("Id", r.Id);
        o.addProperty("Status", r.Status);
        o.addProperty("StatusName", Store.statusName(r.Status));
        o.addProperty("Title", r.Title);
        o.addProperty("ResourceType", r.ResourceType);
        o.addProperty("Preview", previews(r).get(0));
        o.addProperty("FileCount", r.files.size());
        o.addProperty("NoPassReason", r.NoPassReason);
        o.addProperty("Problems", "");
        JsonArray logs = new JsonArray();
        for (int i = r.logs.size() - 1; i >= 0; i--) logs.add(BackendServer.GSON.toJsonTree(r.logs.get(i)));
        o.add("Logs", logs);
        return ok(o);
    }

    private Object deleteMyResource(Req q) {
        Resource r = s.resources.get(q.i("Id"));
        if (r == null || r.UserId != q.i("LoginId")) return fail("作品不存在");
        if (r.Status == Store.PUBLISH) return fail("已发布的作品请申请下架");
        s.resources.remove(r.Id);
        for (Map<Integer, Long> m : s.collects.values()) m.remove(r.Id);
        for (Map<Integer, Long> m : s.history.values()) m.remove(r.Id);
        s.likes.removeIf(k -> k.endsWith(":" + r.Id));
        return ok(null, "已删除");
    }

    private Object myDetail(Req q) {
        User u = s.user(q.i("LoginId"));
        if (u == null) return fail("请先登录");
        int lib = q.i("LibraryId") != 0 ? q.i("LibraryId") : u.LibraryId;
        JsonObject o = new JsonObject();
        o.addProperty("Id", u.Id);
        o.addProperty("LibraryId", u.LibraryId);
        o.addProperty("NickName", u.NickName);
        o.addProperty("CoverImg", u.CoverImg);
        o.addProperty("PublishCount", s.publishCount(u.Id));
        o.addProperty("CheckCount", u.CheckCount);
        o.addProperty("Status", u.Status);
        o.addProperty("LibraryName", s.libraryName(lib));
        o.addProperty("Role", u.Role);
        o.addProperty("LibraryRank", s.libraryRank(lib));
        boolean unread = false;
        for (Message m : s.messages.values()) if (m.UserId == u.Id && !m.IsRead) unread = true;
        o.addProperty("HaveMessage", unread);
        Map<Integer, Long> c = s.collects.get(u.Id);
        o.addProperty("CollectCount", c == null ? 0 : c.size());
        int[] byStatus = new int[6];
        for (Resource r : s.resources.values()) if (r.UserId == u.Id) byStatus[r.Status]++;
        o.addProperty("NeedCheckCount", byStatus[Store.NEEDCHECK]);
        o.addProperty("CheckingCount", byStatus[Store.CHECKING]);
        o.addProperty("NoPassCount", byStatus[Store.NOPASS]);
        o.addProperty("PublishListCount", byStatus[Store.PUBLISH]);
        return ok(o);
    }

    private static JsonObject checkCode(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", code.equals("ok"));
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        return o;
    }

    private void rollDay(User u) {
        if (!Store.today().equals(u.reviewDay)) {
            u.reviewDay = Store.today();
            u.reviewsToday = 0;
        }
    }

    private boolean reviewedBy(Resource r, int userId) {
        for (Review rv : r.reviews) if (rv.reviewerId == userId) return true;
        return false;
    }

    private boolean reviewable(Resource r, User u) {
        return r.LibraryId == u.reviewLibraryId && (r.Status == Store.NEEDCHECK || r.Status == Store.CHECKING)
                && r.UserId != u.Id && !reviewedBy(r, u.Id);
    }

    private Object getCheck(Req q) {
        User u = s.user(q.i("LoginId"));
        if (u == null || u.IsChecker != 1) return checkCode("nopermission", "你还不是审核员");
        rollDay(u);
        if (u.reviewsToday >= s.seed.ReviewRule.DailyLimit) return checkCode("limit", "今日审核已达上限");
        for (Resource r : s.resources.values()) {
            if (!reviewable(r, u)) continue;
            int rank = 1;
            for (User x : s.users.values()) if (x.IsChecker == 1 && x.CheckCount > u.CheckCount) rank++;
            Library lib = s.library(r.LibraryId);
            JsonObject v = new JsonObject();
            v.addProperty("TotalSecond", s.seed.ReviewRule.TotalSecond);
            v.addProperty("UserRank", rank);
            v.add("Reasons", BackendServer.GSON.toJsonTree(lib == null ? new ArrayList<String>() : lib.NoPassReasons));
            v.add("ResourceShowModel", descripBean(r, u.Id));
            JsonObject o = checkCode("ok", "");
            o.add("Data", v);
            return o;
        }
        return checkCode("nodata", "暂无待审核的作品");
    }

    private Object review(Req q, boolean pass) {
        User u = s.user(q.i("LoginId"));
        if (u == null || u.IsChecker != 1) return fail("你没有审核权限");
        Resource r = s.resources.get(q.i("Id"));
        if (r == null) return fail("作品不存在");
        if (!reviewable(r, u)) return fail("该作品无需你审核");
        rollDay(u);
        if (u.reviewsToday >= s.seed.ReviewRule.DailyLimit) return fail("今日审核已达上限");
        String reason = q.str("Reason");
        if (!pass && blank(reason)) return fail("请选择不通过的理由");
        Review rv = new Review();
        rv.reviewerId = u.Id;
        rv.pass = pass;
        rv.reason = pass ? "" : reason;
        rv.time = Store.now();
        r.reviews.add(rv);
        u.CheckCount++;
        u.reviewsToday++;
        int yes = 0, no = 0;
        for (Review x : r.reviews) if (x.pass) yes++; else no++;
        int votes = Math.max(1, s.seed.ReviewRule.Votes);
        if (yes >= votes) {
            r.Status = Store.PUBLISH;
            r.published = s.tick();
            r.logs.add(new Store.Log("审核通过，作品已发布", rv.time));
            Message m = s.message(r.UserId, r.LibraryId, "check", "你的作品《" + r.Title + "》已通过审核并发布。", r.Id);
            m.TargetType = "resourceinfo";
            m.CanGo = true;
            m.UrlName = "查看作品";
        } else if (no >= votes) {
            r.Status = Store.NOPASS;
            r.NoPassReason = reason;
            r.logs.add(new Store.Log("审核未通过：" + reason, rv.time));
            s.message(r.UserId, r.LibraryId, "check", "你的作品《" + r.Title + "》未通过审核，原因：" + reason, r.Id);
        } else {
            r.Status = Store.CHECKING;
            r.logs.add(new Store.Log("审核中（" + r.reviews.size() + "/" + votes + "）", rv.time));
        }
        return ok(null, "");
    }

    private Object createBegin(Req q) {
        if (s.library(q.i("LibraryId")) == null) return ownFail("专栏不存在");
        return own(s.createForm(q.i("LibraryId"), q.str("FileType")));
    }

    private Object wantGetBegin(Req q) {
        if (s.library(q.i("LibraryId")) == null) return ownFail("专栏不存在");
        return own(s.wantGetForm(q.i("LibraryId")));
    }

    /** Checks the values for a form's fields; returns the failure text or null. */
    private String checkForm(Iterable<JsonElement> fields, String indexType, List<Attr> values, int libraryId, String prefix) {
        for (JsonElement f : fields) {
            JsonObject field = f.getAsJsonObject();
            if (indexType != null && !indexType.equals(str(field, "IndexType"))) continue;
            String v = value(values, str(field, "Code"));
            String name = prefix + str(field, "Name");
            if (blank(v)) {
                if (num(field, "IsRequired") == 1) return "请填写" + name;
                continue;
            }
            String type = str(field, "AttributeType");
            if (num(field, "MinLength") > 0 && v.length() < num(field, "MinLength")) return name + "至少" + num(field, "MinLength") + "个字";
            if (num(field, "MaxLength") > 0 && v.length() > num(field, "MaxLength")) return name + "最多" + num(field, "MaxLength") + "个字";
            try {
                if (type.equals("category")) {
                    Category c = s.categories.get(Integer.parseInt(v));
                    if (c == null || c.LibraryId != libraryId || !"resource".equals(c.CateType)) return name + "不存在";
                } else if (type.equals("topic")) {
                    Topic t = s.topics.get(Integer.parseInt(v));
                    if (t == null || t.LibraryId != libraryId) return name + "不存在";
                } else if (type.equals("subject")) {
                    if (!s.subjectExists(Integer.parseInt(v))) return name + "不存在";
                } else if (type.equals("date")) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    df.setLenient(false);
                    df.parse(v);
                }
            } catch (NumberFormatException | ParseException e) {
                return name + "格式不对";
            }
        }
        return null;
    }

    private Object create(Req q) {
        JsonObject b = q.json();
        User u = s.user(num(b, "UserId"));
        if (u == null) return fail("请先登录");
        int libId = num(b, "LibraryId");
        if (s.library(libId) == null) return fail("请选择专栏");
        String type = str(b, "ResourceType") == null ? "" : str(b, "ResourceType").toLowerCase();
        JsonElement form = s.seed.CreateForms.get(type);
        if (form == null) return fail("不支持的作品类型");
        JsonArray files = b.has("Files") && b.get("Files").isJsonArray() ? b.getAsJsonArray("Files") : new JsonArray();
        if (files.size() == 0) return fail("请上传文件");
        if (type.equals("image") && files.size() > 9) return fail("最多上传9张图片");
        if (!type.equals("image") && files.size() != 1) return fail("请上传一个文件");
        List<Attr> attributes = attrs(b, "Attributes");
        String bad = checkForm(form.getAsJsonArray(), "resource", attributes, libId, "");
        if (bad != null) return fail(bad);
        Resource r = new Resource();
        for (int i = 0; i < files.size(); i++) {
            JsonObject f = files.get(i).getAsJsonObject();
            Store.Blob blob = blobOf(str(f, "SavePath"));
            if (blob == null) return fail("第" + (i + 1) + "个文件还没有上传完成");
            if (!blob.fileType.equals(type)) return fail("第" + (i + 1) + "个文件类型不对");
            FileRec fr = new FileRec();
            fr.Id = s.newId();
            fr.SavePath = str(f, "SavePath");
            fr.HashCode = str(f, "HashCode");
            fr.SourceFileName = str(f, "SourceFileName");
            fr.attributes = attrs(f, "Attributes");
            bad = checkForm(form.getAsJsonArray(), type, fr.attributes, libId, "第" + (i + 1) + "个文件的");
            if (bad != null) return fail(bad);
            String d = value(fr.attributes, "Description");
            fr.Description = d == null ? "" : d;
            r.files.add(fr);
        }
        r.Id = s.newId();
        r.LibraryId = libId;
        r.UserId = u.Id;
        r.ResourceType = type;
        r.Platform = str(b, "Platform");
        r.attributes = attributes;
        r.Title = value(attributes, "title") == null ? "" : value(attributes, "title");
        String desc = value(attributes, "description");
        r.Description = !blank(desc) ? desc : r.files.get(0).Description;
        r.Year = Calendar.getInstance().get(Calendar.YEAR);
        for (JsonElement f : form.getAsJsonArray()) {
            JsonObject field = f.getAsJsonObject();
            if (!"resource".equals(str(field, "IndexType"))) continue;
            String v = value(attributes, str(field, "Code"));
            if (blank(v)) continue;
            switch (str(field, "AttributeType")) {
                case "category": r.CateId = Integer.parseInt(v); break;
                case "topic": r.TopicId = Integer.parseInt(v); break;
                case "subject": r.SubjectId = Integer.parseInt(v); break;
                case "date": r.Year = Integer.parseInt(v.substring(0, 4)); break;
                default: break;
            }
        }
        r.CreateTime = Store.now();
        r.created = s.tick();
        r.logs.add(new Store.Log("作品已提交，等待审核", r.CreateTime));
        s.resources.put(r.Id, r);
        return ok(null, "发布成功，请等待审核");
    }

    private Store.Blob blobOf(String url) {
        if (url == null) return null;
        int at = url.lastIndexOf("/files/");
        return at < 0 ? null : s.blobs.get(url.substring(at + 7));
    }

    private Object deleteFile(Req q) {
        Store.Blob blob = blobOf(q.str("path"));
        if (blob == null) return fail("文件不存在");
        for (Resource r : s.resources.values())
            for (FileRec f : r.files) if (blob == blobOf(f.SavePath)) return fail("文件已被作品使用");
        s.blobs.remove(blob.name);
        return ok(null, "");
    }

    private Object upload(Req q) {
        String type = q.str("FileType") == null ? "" : q.str("FileType").toLowerCase();
        if (!type.equals("image") && !type.equals("video") && !type.equals("audio")) return fail("文件类型不对");
        BackendServer.Part part = BackendServer.multipart(q).get("file");
        if (part == null || part.bytes.length == 0) return fail("没有收到文件");
        String hash = q.str("HashCode");
        if (!blank(hash) && !"null".equals(hash) && !hash.equalsIgnoreCase(md5(part.bytes, 32))) return fail("文件校验失败，请重新上传");
        String ext = "";
        if (part.filename != null && part.filename.lastIndexOf('.') >= 0) {
            ext = part.filename.substring(part.filename.lastIndexOf('.')).toLowerCase();
            if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = "";
        }
        Store.Blob blob = new Store.Blob();
        blob.name = s.newId() + ext;
        blob.bytes = part.bytes;
        blob.fileType = type;
        blob.hash = hash;
        blob.contentType = part.contentType != null ? part.contentType : "application/octet-stream";
        s.blobs.put(blob.name, blob);
        return ok(s.base + "files/" + blob.name);
    }

    private Object file(Req q) {
        Store.Blob blob = s.blobs.get(q.path.substring(q.path.indexOf("/", 1) + 1));
        if (blob == null) return new Raw(404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
        return new Raw(200, blob.contentType, blob.bytes);
    }

    private Object picture(Req q) {
        String name = q.path.substring(q.path.indexOf("/", 1) + 1);
        if (name.endsWith(".png")) name = name.substring(0, name.length() - 4);
        return new Raw(200, "image/png", BackendServer.picture(480, 320, name, name));
    }

    private Object wantGet(Req q) {
        JsonObject b = q.json();
        User u = s.user(num(b, "UserId"));
        if (u == null) return fail("请先登录");
        Resource r = s.resources.get(num(b, "ResourceId"));
        if (r == null || r.Status != Store.PUBLISH) return fail("作品不存在");
        List<Attr> values = attrs(b, "ContentAttributes");
        String bad = checkForm(s.seed.WantGetForm, null, values, r.LibraryId, "");
        if (bad != null) return fail(bad);
        Store.Request rq = new Store.Request();
        rq.kind = "get";
        rq.UserId = u.Id;
        rq.LibraryId = r.LibraryId;
        rq.ResourceId = r.Id;
        rq.attributes = b.has("ContentAttributes") ? b.getAsJsonArray("ContentAttributes") : new JsonArray();
        rq.CreateTime = Store.now();
        s.requests.add(rq);
        s.message(u.Id, r.LibraryId, "apply", "授权申请已提交：《" + r.Title + "》", r.Id);
        return ok(null, "授权申请已提交，请等待专栏处理");
    }

    private JsonObject shareBean(Resource r, int loginId) {
        User u = s.user(loginId);
        User author = s.user(r.UserId);
        JsonObject o = new JsonObject();
        o.addProperty("ResourceId", r.Id);
        o.addProperty("LibraryId", r.LibraryId);
        o.addProperty("LibraryName", s.libraryName(r.LibraryId));
        o.addProperty("UserNickName", author == null ? "" : author.NickName);
        o.addProperty("UserCoverImg", author == null ? "" : author.CoverImg);
        o.addProperty("ResourceTitle", r.Title);
        o.addProperty("ResourceDescription", r.Description);
        o.addProperty("ResourceType", r.ResourceType);
        o.addProperty("CanView", u != null && (r.UserId == u.Id || (u.Status != 0 && u.LibraryId == r.LibraryId)));
        return o;
    }

    private Object shareList(Req q) {
        Library lib = s.library(q.i("LibraryId"));
        List<Resource> list = lib == null || lib.IsShare != 1 ? new ArrayList<Resource>() : filter(lib.Id, 0, 0, q.str("FileType"));
        sort(list, q.str("OrderBy"));
        List<JsonObject> out = new ArrayList<>();
        for (Resource r : list) out.add(shareBean(r, q.i("LoginId")));
        return ok(page(out, q));
    }

    private Object shareSearch(Req q) {
        List<Resource> list = new ArrayList<>();
        if (!blank(q.str("SearchKey")))
            for (Resource r : s.published()) {
                Library lib = s.library(r.LibraryId);
                if (lib != null && lib.IsShare == 1 && matches(r, q.str("SearchKey"))) list.add(r);
            }
        sort(list, "default");
        List<JsonObject> out = new ArrayList<>();
        for (Resource r : list) out.add(shareBean(r, q.i("LoginId")));
        return ok(page(out, q));
    }

    private Object shareReasons(Req q) {
        Library lib = s.library(q.i("LibraryId"));
        if (lib == null) return ownFail("专栏不存在");
        return own(BackendServer.GSON.toJsonTree(lib.ShareReasons).getAsJsonArray());
    }

    private Object shareLibraries(Req q) {
        JsonArray a = new JsonArray();
        for (Library l : s.libraries.values()) {
            if (l.IsShare != 1) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", l.Id);
            o.addProperty("Name", l.Name);
            o.addProperty("CoverImg", l.CoverImg);
            o.addProperty("Info", l.Info);
            o.addProperty("Province", l.Province);
            o.addProperty("City", l.City);
            o.addProperty("County", l.County);
            o.addProperty("Address", l.Address);
            o.addProperty("UserCount", s.userCount(l.Id));
            o.addProperty("ResourceCount", s.resourceCount(l.Id));
            o.addProperty("FileCount", s.fileCount(l.Id));
            o.addProperty("Status", 1);
            o.addProperty("IsShare", l.IsShare);
            o.addProperty("IsDelete", 0);
            a.add(o);
        }
        return own(a);
    }

    // ------------------------------------------------------------------ Exhibition, topic, message

    private Object exhibitionDetail(Req q) {
        Exhibition e = s.exhibitions.get(q.i("Id"));
        return e == null ? fail("专题展不存在") : ok(exhibitBean(e));
    }

    private Object exhibitionList(Req q) {
        String type = q.str("FileType");
        int cat = q.i("CategoryId");
        List<JsonObject> out = new ArrayList<>();
        List<Exhibition> list = new ArrayList<>(s.exhibitions.values());
        Collections.reverse(list);
        for (Exhibition e : list) {
            if (e.LibraryId != q.i("LibraryId")) continue;
            if (!blank(type) && !type.equalsIgnoreCase(e.ResourceType)) continue;
            Category c = s.categories.get(e.CategoryId);
            if (cat != 0 && e.CategoryId != cat && (c == null || c.ParentId != cat)) continue;
            out.add(exhibitBean(e));
        }
        return ok(page(out, q));
    }

    private Object exhibitionResources(Req q) {
        List<Resource> list = new ArrayList<>();
        for (Resource r : s.published()) if (r.exhibitions.contains(q.i("Id"))) list.add(r);
        return ok(page(resourceCards(list, "default"), q));
    }

    private Object selectResources(Req q) {
        List<Resource> list = new ArrayList<>();
        for (Resource r : filter(0, 0, 0, q.str("FileType"))) if (r.UserId == q.i("LoginId")) list.add(r);
        sort(list, "default");
        List<JsonObject> out = new ArrayList<>();
        for (Resource r : list) out.add(collectBean(r));
        return ok(page(out, q));
    }

    private Object join(Req q) {
        Exhibition e = s.exhibitions.get(q.i("Id"));
        if (e == null) return fail("专题展不存在");
        if (!canSignUp(e)) return fail("不在报名时间内");
        List<Resource> chosen = new ArrayList<>();
        for (String id : (q.str("RIds") == null ? "" : q.str("RIds")).split(",")) {
            if (blank(id)) continue;
            Resource r;
            try {
                r = s.resources.get(Integer.parseInt(id.trim()));
            } catch (NumberFormatException bad) {
                r = null;
            }
            if (r == null || r.Status != Store.PUBLISH) return fail("作品不存在或未发布");
            if (!"all".equalsIgnoreCase(e.ResourceType) && !r.ResourceType.equalsIgnoreCase(e.ResourceType)) return fail("作品《" + r.Title + "》的类型不符合要求");
            chosen.add(r);
        }
        if (chosen.isEmpty()) return fail("请选择作品");
        for (Resource r : chosen) r.exhibitions.add(e.Id);
        return ok(null, "参加成功");
    }

    private Object topicList(Req q) {
        String key = q.str("SearchKey");
        List<Topic> list = new ArrayList<>(s.topics.values());
        Collections.reverse(list);
        List<JsonObject> out = new ArrayList<>();
        for (Topic t : list) {
            if (t.LibraryId != q.i("LibraryId") || (!blank(key) && !contains(t.Name, key))) continue;
            JsonObject o = topicBean(t);
            if (q.bool("IsShow") && o.get("FileCount").getAsInt() == 0) continue;
            out.add(o);
        }
        return ok(page(out, q));
    }

    private Object topicAdd(Req q) {
        String name = q.str("Name") == null ? "" : q.str("Name").trim();
        if (name.isEmpty()) return fail("请输入话题名称");
        if (name.length() > 30) return fail("话题名称最多30个字");
        if (s.library(q.i("LibraryId")) == null) return fail("专栏不存在");
        for (Topic t : s.topics.values()) if (t.LibraryId == q.i("LibraryId") && t.Name.equals(name)) return ok(topicBean(t));
        Topic t = new Topic();
        t.Id = s.newId();
        t.LibraryId = q.i("LibraryId");
        t.Name = name;
        t.CreateTime = Store.now();
        s.topics.put(t.Id, t);
        return ok(topicBean(t), "话题已创建");
    }

    private Object topicResources(Req q) {
        List<Resource> list = new ArrayList<>();
        for (Resource r : s.published()) if (r.TopicId == q.i("Id")) list.add(r);
        return ok(page(resourceCards(list, "default"), q));
    }

    private List<Message> messagesOf(int userId, String type) {
        List<Message> out = new ArrayList<>();
        for (Message m : s.messages.values()) if (m.UserId == userId && (type == null || m.MsgType.equalsIgnoreCase(type))) out.add(m);
        Collections.reverse(out);
        return out;
    }

    private Object newestMessages(Req q) {
        JsonArray a = new JsonArray();
        for (String type : new String[]{"library", "check", "apply", "system"}) {
            List<Message> list = messagesOf(q.i("LoginId"), type);
            if (!list.isEmpty()) a.add(messageBean(list.get(0)));
        }
        return own(a);
    }

    private Object messageList(Req q) {
        List<JsonObject> out = new ArrayList<>();
        List<Message> list = blank(q.str("MsgType")) ? new ArrayList<Message>() : messagesOf(q.i("LoginId"), q.str("MsgType"));
        for (Message m : list) out.add(messageBean(m));
        JsonObject p = page(out, q);
        int index = Math.max(1, q.i("PageIndex"));
        for (int i = (index - 1) * PAGE_SIZE; i < Math.min(list.size(), index * PAGE_SIZE); i++) list.get(i).IsRead = true;
        return ok(p);
    }

    private Object messageClear(Req q) {
        if (s.user(q.i("LoginId")) == null) return fail("请先登录");
        if (blank(q.str("MsgType"))) return fail("缺少消息类型");
        for (Message m : messagesOf(q.i("LoginId"), q.str("MsgType"))) s.messages.remove(m.Id);
        return ok(null, "已清空");
    }

    // ------------------------------------------------------------------ WeChat OAuth (plain JSON, no envelope)

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private Object wxToken(Req q) {
        // Any non-blank appid is accepted and the secret parameter is never read, whereas WeChat
        // rejects an appid and secret that do not belong to a registered app. This stub also never
        // spends or times out the code; WeChat lets a code be used only once and only for a few
        // minutes.
        if (blank(q.str("appid"))) return wxError(41002, "appid missing");
        if (blank(q.str("code"))) return wxError(41008, "missing code");
        if (!"authorization_code".equals(q.str("grant_type"))) return wxError(40002, "invalid grant_type");
        // The same authorization code always stands for the same WeChat user.
        String id = md5(q.str("code").getBytes(StandardCharsets.UTF_8), 16);
        Store.WxToken t = new Store.WxToken();
        t.token = randomHex(16);
        t.openid = "o" + id.substring(0, Math.min(20, id.length()));
        t.unionid = "u" + id.substring(0, Math.min(20, id.length()));
        s.wxTokens.put(t.token, t);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.token);
        // The 7200 seconds match what WeChat reports, but this stub never removes a token from
        // wxTokens, so the token never expires. The refresh token is random and never stored, so
        // it cannot be exchanged later the way WeChat's can.
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", randomHex(16));
        o.addProperty("openid", t.openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", t.unionid);
        return o;
    }

    private Object wxUser(Req q) {
        Store.WxToken t = q.str("access_token") == null ? null : s.wxTokens.get(q.str("access_token"));
        if (t == null) return wxError(40001, "invalid credential, access_token is invalid");
        if (!t.openid.equals(q.str("openid"))) return wxError(40003, "invalid openid");
        JsonObject o = new JsonObject();
        o.addProperty("openid", t.openid);
        // WeChat returns the nickname from the user's own profile. This stub makes one up from the
        // last four characters of the openid, so two codes whose openids share that ending get the
        // same nickname.
        o.addProperty("nickname", "微信用户" + t.openid.substring(t.openid.length() - 4));
        o.addProperty("sex", 0);
        o.addProperty("province", "");
        o.addProperty("city", "");
        o.addProperty("country", "");
        o.addProperty("headimgurl", s.img("wx-" + t.openid));
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", t.unionid);
        return o;
    }
}
