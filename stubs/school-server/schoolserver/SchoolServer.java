// Stand-in for the school portal API that Utils.Urls and ServiceCalls.Global call, and for the
// store page of SplashActivity's version check. One school (two branches) in memory, seeded from
// school.json beside this file; every reply is computed from that state and the request (unless a
// test sets it with answerNext), and saves change what later reads return. The app sends JSON raw
// in its query strings, which the JDK server refuses, so a small front socket percent-encodes the
// request line first.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {
    private static final Gson GSON = new Gson();
    private final JsonObject db;
    private final HttpServer http;
    private final ServerSocket front;
    private int uploads = 0;
    private final Map<String, String> next = new HashMap<>();

    private SchoolServer(JsonObject db) throws IOException {
        this.db = db;
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        for (JsonElement row : t("HomeWork")) set(row, "CreatedDate", s(row, "CreatedDate").replace("TODAY", today));
        for (JsonElement row : t("Notifications")) set(row, "Date", s(row, "Date").replace("TODAY", day(0)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        front = new ServerSocket(0);
        Thread accept = new Thread(this::accept);
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts on a free port of this machine with the seed data. */
    public static SchoolServer start() throws IOException {
        File seed = new File("stubs/school-server/schoolserver/school.json");
        return new SchoolServer(JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public int port() {
        return front.getLocalPort();
    }

    /** Sets the version the store page shows (the app's own version is the manifest's versionName). */
    public void storeVersion(String version) {
        set(db, "StoreVersion", version);
    }

    /** Makes the next call of that name answer json, as the portal does when it refuses a save or has no rows. */
    public synchronized void answerNext(String call, String json) {
        next.put(call, json);
    }

    public void stop() throws IOException {
        front.close();
        http.stop(0);
    }

    // ---- front socket: one request per connection, request line made a legal URI ----

    private void accept() {
        while (!front.isClosed()) {
            try {
                final Socket client = front.accept();
                new Thread(() -> relay(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket back = new Socket("127.0.0.1", http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder line = new StringBuilder();
            for (int b = in.read(); b != '\n' && b != -1; b = in.read()) line.append((char) b);
            String[] parts = line.toString().trim().split(" ");
            StringBuilder uri = new StringBuilder();
            for (int i = 1; i < parts.length - 1; i++) {
                for (byte b : ((i > 1 ? " " : "") + parts[i]).getBytes(StandardCharsets.ISO_8859_1)) {
                    uri.append(b > 32 && "\"{}|\\^`<>[] ".indexOf(b) < 0 ? String.valueOf((char) b) : String.format("%%%02X", b & 0xff));
                }
            }
            OutputStream out = back.getOutputStream();
            out.write((parts[0] + " " + uri + " " + parts[parts.length - 1] + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            // A client that goes away mid-request (an upload whose file can't be read) ends it here too.
            Thread up = new Thread(() -> {
                pipe(in, out);
                try {
                    back.shutdownOutput();
                } catch (IOException e) {
                    // closed
                }
            });
            up.setDaemon(true);
            up.start();
            pipe(back.getInputStream(), c.getOutputStream());
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void pipe(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // closed
        }
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String reply, type = "application/json; charset=utf-8";
        int status = 200;
        try {
            synchronized (this) {
                if (path.startsWith("/store/")) {
                    type = "text/html; charset=utf-8";
                    reply = storePage();
                } else if (path.startsWith("/Home/")) {
                    reply = upload(new String(body, StandardCharsets.ISO_8859_1), p);
                    // Homework files: the screen keeps the reply as the file's server path.
                    if (path.endsWith("/fileUploadFromMobile")) reply = "~/Uploads/Homework/" + reply.replace("\"", "");
                } else {
                    String call = path.substring(path.lastIndexOf('/') + 1);
                    JsonElement result = next.containsKey(call) ? JsonParser.parseString(next.remove(call)) : route(call, p);
                    if (result == null) {
                        status = 404;
                        result = o("Error", "No such page: " + path);
                    }
                    reply = result.toString();
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = o("Error", "" + e).toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        pipe(in, out);
        return out.toByteArray();
    }

    /** The store page; its version sits where SplashActivity's CSS path looks. */
    private String storePage() {
        return "<html><body><div><div class=\"hAyfc\">Updated</div><div class=\"hAyfc\">Size</div><div class=\"hAyfc\">Installs</div>"
                + "<div class=\"hAyfc\"><span>Current Version</span><span><div><span>" + s(db, "StoreVersion")
                + "</span></div></span></div></div></body></html>";
    }

    /** A multipart photo or file upload: answers the stored file name, JSON-quoted. */
    private String upload(String body, Map<String, String> p) {
        int at = body.indexOf("filename=\"");
        String file = at < 0 ? "file.jpg" : body.substring(at + 10, body.indexOf('"', at + 10));
        return "\"" + (++uploads) + "_" + file.substring(file.lastIndexOf('/') + 1).replace(' ', '_') + "\"";
    }

    private JsonElement route(String name, Map<String, String> p) {
        String school = p.getOrDefault("SchoolID", "1");
        switch (name) {
            case "getLogin":
                return login(p.get("UserName"), p.get("Password"), p.get("LoginType"));
            case "postSaveDeviceID":
                t("Devices").add(o("DeviceID", p.get("DeviceID"), "UserType", p.get("UserType"), "EmpID", p.get("EmpID"), "ParentID", p.get("ParentID")));
                return message("success");
            case "getStudentsList": {
                JsonArray list = new JsonArray();
                for (JsonObject st : rows("Students", "ParentID", p.get("ParentID"))) list.add(child(st));
                return o("StudentsList", list);
            }
            case "getSuperAdminBranches": {
                JsonArray list = new JsonArray();
                for (JsonObject sc : rows("Schools", null, null)) list.add(o("category", s(sc, "Branch"), "value", s(sc, "SchoolID")));
                return o("Response", o("SuperAdminSchools", list));
            }
            case "getSuperAdminData":
                return superAdminData(p.get("BranchID"));
            case "getEmpDetails": {
                JsonObject e = one("Employees", "EmpID", s(model(p).get(0), "Employee_ID"));
                return o("EmpDetails", o("EmpId", s(e, "EmpID"), "Name", s(e, "FirstName"), "LastName", s(e, "LastName"), "Dob", s(e, "Dob"),
                        "State", s(e, "State"), "City", s(e, "City"), "Countrycode", s(e, "Countrycode"), "Email", s(e, "Email"),
                        "PhoneNumber", s(e, "Phone"), "emppsw", s(e, "Password"), "FirstSubject", s(e, "FirstSubject"),
                        "SecondSubject", s(e, "SecondSubject"), "DateofJoining", s(e, "DateofJoining"), "EmpCode", s(e, "EmpCode"),
                        "SchoolName", s(one("Schools", "SchoolID", s(e, "SchoolID")), "SchoolName")));
            }
            case "postSaveEmpDetails": {
                JsonObject m = model(p).get(0), e = one("Employees", "EmpID", s(m, "EmployeeID"));
                set(e, "FirstName", s(m, "First_Name"));
                set(e, "LastName", s(m, "Last_Name"));
                set(e, "Dob", s(m, "Date_Of_Birth"));
                set(e, "Email", s(m, "Email_ID"));
                set(e, "Phone", s(m, "Corr_Mobile"));
                set(e, "State", s(m, "Corr_AddressLine1"));
                set(e, "Countrycode", s(m, "Corr_AddressLine2"));
                return message("success");
            }
            case "getParentProfile":
                return o("Profile", arr(profile(one("Students", "StudentID", p.get("StudentID")))));
            case "postUpdateProfile": {
                JsonObject m = model(p).get(0), st = one("Students", "StudentID", s(m, "StudentID")), pa = one("Parents", "ParentID", s(st, "ParentID"));
                set(st, "FirstName", s(m, "Firstname"));
                set(st, "LastName", s(m, "Lastname"));
                set(st, "DOB", s(m, "DOB"));
                set(st, "SUIDAI", s(m, "SUIDAI"));
                if (m.has("Photo")) set(st, "Photo", s(m, "Photo"));
                set(pa, "Address1", s(m, "Corr_AddressLine1"));
                set(pa, "Address2", s(m, "Corr_AddressLine2"));
                set(pa, "Email", s(m, "EmailID"));
                set(pa, "Mobile", s(m, "Corr_Phone_Number"));
                return message("success");
            }
            case "postStudentImage": {
                JsonObject who = "1".equals(p.get("flag")) ? one("Employees", "EmpID", p.get("StudentID")) : one("Students", "StudentID", p.get("StudentID"));
                set(who, "Photo", "~/Uploads/" + p.get("imagename"));
                return o("message", "Successfully Saved", "Photo", s(who, "Photo"));
            }
            case "postChangePassword": {
                JsonObject m = model(p).get(0);
                JsonObject user = "Parent".equals(s(m, "UserType")) ? one("Parents", "ParentID", s(m, "UserID")) : one("Employees", "EmpID", s(m, "UserID"));
                if (user == null || !s(user, "Password").equals(s(m, "OldPassword"))) return message("Old password is wrong");
                set(user, "Password", s(m, "NewPassword"));
                return message("success");
            }
            case "postForgotPassword": {
                JsonObject user = one("2".equals(p.get("ParentType")) ? "Parents" : "Employees", "UserName", p.get("UserName"));
                if (user == null) return message("No user " + p.get("UserName"));
                set(user, "Password", "pw" + (1000 + t("Outbox").size()));
                t("Outbox").add(o("Mobile", first(user, "Mobile", "Phone"), "Message", "Your new password is " + s(user, "Password")));
                return message("success");
            }
            case "getGroups":
                return o("Groups", t("Groups"));
            case "getTemplates":
                return o("Templates", t("Templates"));
            case "getPreDefinedTemplates":
                return o("PreDefinedTemplates", t("PreDefinedTemplates"));
            case "getSmsPackageInfo":
                return o("SmsPackage", arr(o("AvailbleSms", s(db, "SmsAvailable"))));
            case "postSendSms": {
                int sent = 0;
                for (JsonObject m : model(p)) {
                    for (JsonElement g : m.getAsJsonArray("Groups")) {
                        String group = s(g, "groupid");
                        notify("ALL".equals(group) ? "" : group, s(m, "Message"));
                        for (JsonObject sec : "ALL".equals(group) ? sectionsOf(s(m, "SchoolID")) : rows("Sections", "SectionID", group)) {
                            sent += rows("Students", "SectionID", s(sec, "SectionID")).size();
                        }
                    }
                }
                return sms(sent);
            }
            case "postSendBulkSms": {
                JsonObject m = JsonParser.parseString(p.get("model")).getAsJsonObject();
                notify(s(m, "SectionID"), s(m, "Message"));
                return sms(m.has("listPeople") ? m.getAsJsonArray("listPeople").size() : rows("Students", "SectionID", s(m, "SectionID")).size());
            }
            case "getNotifications": {
                JsonObject m = model(p).get(0);
                JsonObject st = one("Students", "StudentID", p.get("StudentID"));
                String from = iso(s(m, "FromDate")), to = iso(s(m, "ToDate"));
                JsonArray list = new JsonArray();
                for (JsonObject n : rows("Notifications", null, null)) {
                    boolean mine = st == null || s(n, "SectionID").isEmpty() || s(n, "SectionID").equals(s(st, "SectionID"));
                    if (mine && s(n, "Date").compareTo(from) >= 0 && s(n, "Date").compareTo(to) <= 0) list.add(o("Message", s(n, "Message")));
                }
                return o("Notifications", list);
            }
            case "getHomeWork": {
                JsonObject st = one("Students", "StudentID", p.get("StudentId"));
                JsonArray list = new JsonArray();
                for (JsonObject h : rows("HomeWork", "SectionId", st != null ? s(st, "SectionID") : p.get("SectionId"))) {
                    JsonObject row = h.deepCopy(), sec = one("Sections", "SectionID", s(h, "SectionId"));
                    set(row, "SubjectName", s(one("Subjects", "SubjectID", s(h, "SubjectID")), "SubjectName"));
                    set(row, "LUValue", s(one("AssignmentTypes", "AssignmentTypeID", s(h, "AssignmetType")), "Assignment"));
                    set(row, "SectionName", sectionName(sec));
                    set(row, "ClassID", s(sec, "ClassID"));
                    row.addProperty("Availlable", h.getAsJsonArray("Attachments").size() > 0);
                    list.add(row);
                }
                return o("HomeWork", list);
            }
            case "postSaveAssignment":
                return saveAssignment(p);
            case "getTeacherAssignments": {
                boolean teacher = "Teacher".equals(p.get("UserType"));
                JsonArray sections = new JsonArray(), subjects = new JsonArray();
                for (JsonObject sec : sectionsOf(school)) {
                    if (!teacher || teaches(p.get("EmpID"), s(sec, "SectionID"))) sections.add(section(sec));
                }
                // A subject of every class ("9999") is listed once per class: the screen matches ClassID.
                for (JsonObject sub : rows("Subjects", teacher ? "EmpID" : null, p.get("EmpID"))) {
                    for (JsonObject c : rows("Classes", "SchoolID", school)) {
                        if (s(sub, "ClassID").equals("9999") || s(sub, "ClassID").equals(s(c, "ClassID"))) {
                            JsonObject row = sub.deepCopy();
                            set(row, "ClassID", s(c, "ClassID"));
                            subjects.add(row);
                        }
                    }
                }
                return o("Sections", sections, "Subjects", subjects, "AssignmentTypes", t("AssignmentTypes"));
            }
            case "getSectionStudents": {
                JsonArray list = new JsonArray();
                int present = 0;
                for (JsonObject st : rows("Students", "SectionID", p.get("SectionID"))) {
                    JsonObject row = studentRow(st);
                    present += row.get("selected").getAsBoolean() ? 1 : 0;
                    list.add(row);
                }
                return o("Students", list, "PresentCount", present);
            }
            case "postSaveStudentAttendence": {
                List<JsonObject> m = model(p);
                String section = s(m.get(0), "SECTIONID");
                removeToday("Absences", "SectionID", section);
                for (JsonObject row : m) {
                    if (row.has("STUDENTID")) t("Absences").add(o("Date", day(0), "SectionID", section, "StudentID", s(row, "STUDENTID")));
                }
                removeToday("AttendanceDays", "SectionID", section);
                t("AttendanceDays").add(o("Date", day(0), "SectionID", section));
                return message("success");
            }
            case "getStudentAttendence": {
                JsonObject st = one("Students", "StudentID", p.get("StudentID"));
                JsonArray absent = new JsonArray();
                int days = 0;
                for (JsonObject d : rows("AttendanceDays", "SectionID", s(st, "SectionID"))) {
                    days++;
                    for (JsonObject a : rows("Absences", "StudentID", s(st, "StudentID"))) if (s(a, "Date").equals(s(d, "Date"))) absent.add(s(d, "Date"));
                }
                return o("AbsentDays", absent, "Days", days);
            }
            case "getEmployees": {
                JsonArray list = new JsonArray();
                for (JsonObject e : rows("Employees", "SchoolID", school)) {
                    list.add(o("StudentID", s(e, "EmpID"), "NAME", s(e, "FirstName") + " " + s(e, "LastName"), "Photo", s(e, "Photo"),
                            "Mobile", s(e, "Phone"), "School_ID", s(e, "SchoolID"), "selected", absent("EmployeeAbsences", "EmpID", s(e, "EmpID")) == null));
                }
                return o("Employees", list);
            }
            case "postSaveEmployeeAttendence": {
                List<JsonObject> m = model(p);
                removeToday("EmployeeAbsences", "SchoolID", s(m.get(0), "SchoolID"));
                for (JsonObject row : m) {
                    if (row.has("EmpID")) t("EmployeeAbsences").add(o("Date", day(0), "SchoolID", s(row, "SchoolID"), "EmpID", s(row, "EmpID")));
                }
                return message("success");
            }
            case "getSchoolClassSections": {
                JsonArray classes = new JsonArray(), sections = new JsonArray();
                for (JsonObject c : rows("Classes", "SchoolID", school)) {
                    classes.add(o("ClassID", s(c, "ClassID"), "ClassName", s(c, "ClassName"), "SectionID", ""));
                    for (JsonObject sec : rows("Sections", "ClassID", s(c, "ClassID"))) sections.add(sec);
                }
                return o("Classes", classes, "Sections", sections);
            }
            case "getStudentsInfo": {
                JsonArray list = new JsonArray();
                for (JsonObject sec : rows("Sections", "ClassID", p.get("ClassID"))) {
                    if (empty(p.get("SectionID")) || s(sec, "SectionID").equals(p.get("SectionID"))) {
                        for (JsonObject st : rows("Students", "SectionID", s(sec, "SectionID"))) {
                            JsonObject pa = one("Parents", "ParentID", s(st, "ParentID"));
                            list.add(o("Name", s(st, "FirstName"), "Fname", s(st, "LastName"), "Section", s(sec, "Section"),
                                    "Fathername", pa != null ? s(pa, "FatherFirstname") + " " + s(pa, "FatherLastname") : s(st, "Father"),
                                    "Dob", s(st, "DOB"), "Doj", s(st, "DOJ"), "Image", s(st, "Photo")));
                        }
                    }
                }
                return o("Students", list);
            }
            case "getExams": {
                JsonArray exams = new JsonArray();
                for (JsonObject e : examsOf(school, "")) exams.add(o("ExamMasterID", s(e, "ExamMasterID"), "ExamMasterName", s(e, "ExamMasterName")));
                return o("examMasters", exams, "sections", new JsonArray(), "examSubjects", new JsonArray());
            }
            case "getExamData": {
                JsonArray exams = new JsonArray(), subjects = new JsonArray();
                for (JsonObject e : examsOf(school, p.get("ClassID"))) {
                    exams.add(e);
                    for (JsonObject sub : rows("Subjects", null, null)) {
                        if (s(sub, "ClassID").equals("9999") || s(sub, "ClassID").equals(s(e, "ClassID"))) {
                            subjects.add(o("SubjectID", s(sub, "SubjectID"), "SubjectName", s(sub, "SubjectName"), "examID", s(e, "ExamMasterID")));
                        }
                    }
                }
                return o("Exams", exams, "Subjects", subjects);
            }
            case "getStudentMarks": {
                JsonArray list = new JsonArray();
                for (JsonObject st : rows("Students", "SectionID", p.get("SectionID"))) {
                    JsonObject mark = mark(s(st, "StudentID"), p.get("ExamMasterID"), p.get("ExamSubjectID"));
                    list.add(o("StudentID", s(st, "StudentID"), "NAME", s(st, "FirstName") + " " + s(st, "LastName"), "ExpectedMarks", s(mark, "ExpectedMarks")));
                }
                return o("StudentMarks", list);
            }
            case "postSaveExpectedMarksData":
                for (JsonObject m : model(p)) {
                    JsonObject mark = mark(s(m, "StudentID"), s(m, "ExamMasterID"), s(m, "ExamSubjectID"));
                    if (mark == null) t("Marks").add(mark = o("StudentID", s(m, "StudentID"), "ExamMasterID", s(m, "ExamMasterID"), "ExamSubjectID", s(m, "ExamSubjectID")));
                    set(mark, "ExpectedMarks", "N".equals(s(m, "IsPresent")) ? "AB" : s(m, "ExpectedMarks"));
                }
                return message("success");
            case "getStudentReport": {
                JsonArray list = new JsonArray();
                for (JsonObject m : rows("Marks", "StudentID", p.get("StudentID"))) {
                    JsonObject e = one("Exams", "ExamMasterID", s(m, "ExamMasterID"));
                    list.add(o("ExamMasterName", s(e, "ExamMasterName"), "ExamMasterID", s(e, "ExamMasterID"), "MaxMarks", s(e, "MaxMarks"),
                            "SubjectName", s(one("Subjects", "SubjectID", s(m, "ExamSubjectID")), "SubjectName"), "ExpectedMarks", s(m, "ExpectedMarks")));
                }
                return o("Report", list);
            }
            case "getExamCategories": {
                JsonObject sec = one("Sections", "SectionID", s(one("Students", "StudentID", p.get("StudentID")), "SectionID"));
                Map<String, JsonArray> byCategory = new java.util.LinkedHashMap<>();
                for (JsonObject e : examsOf(school, s(sec, "ClassID"))) byCategory.computeIfAbsent(s(e, "Category"), k -> new JsonArray()).add(e);
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonArray> c : byCategory.entrySet()) list.add(o("ExamCategoryName", c.getKey(), "Exams", c.getValue()));
                return o("ExamCategories", list);
            }
            case "getStudentSkills": {
                JsonArray list = new JsonArray();
                for (JsonObject sk : rows("Skills", null, null)) {
                    JsonObject g = skill(p.get("StudentID"), p.get("ExamMasterID"), s(sk, "SkillID"));
                    list.add(o("SkillID", s(sk, "SkillID"), "SkillName", s(sk, "SkillName"), "Grade", s(g, "Grade")));
                }
                return o("Skills", list);
            }
            case "postSaveStudentSkills":
                for (JsonObject m : model(p)) {
                    JsonObject g = skill(s(m, "StudentID"), s(m, "ExamMasterID"), s(m, "SkillID"));
                    if (g == null) t("StudentSkills").add(g = o("StudentID", s(m, "StudentID"), "ExamMasterID", s(m, "ExamMasterID"), "SkillID", s(m, "SkillID")));
                    set(g, "Grade", s(m, "Grade"));
                }
                return message("success");
            case "getClasses": {
                JsonArray list = new JsonArray();
                for (JsonObject c : rows("Classes", "SchoolID", school)) list.add(o("ClassID", s(c, "ClassID"), "ClassName", s(c, "ClassName"), "SectionID", ""));
                return o("Classes", list);
            }
            case "getAdmissionEnquiries": {
                JsonArray list = new JsonArray();
                for (JsonObject e : rows("Enquiries", "schoolID", school)) {
                    if (empty(p.get("ClassID")) || s(e, "AppliedClass_LU_ID").equals(p.get("ClassID"))) list.add(e);
                }
                return o("Enquiries", list);
            }
            case "postSaveStudentDetails":
                for (JsonObject m : model(p)) {
                    JsonObject e = m.deepCopy();
                    set(e, "SchoolAdmissionID", "" + (t("Enquiries").size() + 1));
                    set(e, "schoolID", first(m, "SchoolID", "schoolID"));
                    set(e, "Gender", Boolean.parseBoolean(s(m, "Gender")) ? "True" : "False");
                    set(e, "AppliedClassName", s(one("Classes", "ClassID", s(m, "AppliedClass_LU_ID")), "ClassName"));
                    t("Enquiries").add(e);
                }
                return message("success");
            case "getAdmissionLists":
                return o("Countries", t("Countries"), "States", t("States"), "Years", t("Years"), "Districts", t("Districts"),
                        "ParentTypes", t("ParentTypes"), "Classes", classesForAdmission(school), "Cities", t("Cities"));
            case "getFeeStudentDetails":
                return o("FeeMasterData", fees(p.get("StudentID")));
            case "getPaymentDetails":
                return o("PaymentDetails", arr(rows("Payments", "StudentID", p.get("StudentID")).toArray(new JsonObject[0])));
            case "getEvents": {
                JsonArray list = new JsonArray();
                for (JsonObject e : rows("Events", "School_ID", school)) {
                    JsonObject row = e.deepCopy();
                    set(row, "IsAvailable", "" + !rows("Gallery", "EventID", s(e, "EventID")).isEmpty());
                    list.add(row);
                }
                return o("Events", list);
            }
            case "getVideos": {
                // YoutubeAdapter loads vid_img as it is: a whole address on this server.
                JsonArray list = new JsonArray();
                for (JsonObject v : rows("Videos", "SchoolID", school)) {
                    JsonObject row = v.deepCopy();
                    set(row, "vid_img", "http://127.0.0.1:" + port() + s(v, "vid_img").replace("~", ""));
                    list.add(row);
                }
                return o("Videos", list);
            }
            case "postSaveEvent":
                for (JsonObject m : model(p)) {
                    JsonObject e = "0".equals(s(m, "EventID")) ? null : one("Events", "EventID", s(m, "EventID"));
                    if (e == null) t("Events").add(e = o("EventID", "" + (t("Events").size() + 1)));
                    for (String key : new String[]{"School_ID", "EventDescription", "EventLocation", "EventDate"}) set(e, key, s(m, key));
                }
                return message("success");
            case "getGallery":
                return o("Gallery", arr(rows("Gallery", "EventID", p.get("EventID")).toArray(new JsonObject[0])));
            case "getTimeTable":
                return timetable(p.get("ID"), "faculty".equals(p.get("Mode")));
            case "getSchoolTeachers": {
                JsonArray list = new JsonArray();
                for (JsonObject e : rows("Employees", "SchoolID", school)) {
                    if ("Teacher".equals(s(e, "Type"))) list.add(o("TeacherName", s(e, "FirstName") + " " + s(e, "LastName"), "TeacherId", s(e, "EmpID")));
                }
                return o("Teachers", list);
            }
            case "getHolidays":
                return o("Holidays", arr(rows("Holidays", "School_ID", school).toArray(new JsonObject[0])));
            case "postSaveHoliday":
                for (JsonObject m : model(p)) {
                    JsonObject h = "0".equals(s(m, "HolidayID")) ? null : one("Holidays", "HolidayID", s(m, "HolidayID"));
                    if (h == null) t("Holidays").add(h = o("HolidayID", "" + (t("Holidays").size() + 1)));
                    for (String key : new String[]{"School_ID", "HolidayName", "Description", "HolidayDate", "HolidayDate_End", "AcadamicYear"}) set(h, key, s(m, key));
                }
                return message("Holiday saved");
            default:
                return null;
        }
    }

    // ---- replies ----

    private JsonElement login(String user, String password, String type) {
        if ("1".equals(type)) {
            JsonObject pa = one("Parents", "UserName", user);
            if (pa != null && s(pa, "Password").equals(password)) {
                JsonArray list = new JsonArray();
                for (JsonObject st : rows("Students", "ParentID", s(pa, "ParentID"))) {
                    JsonObject c = child(st);
                    set(c, "School_ID", s(c, "SchoolID"));
                    set(c, "VideoLink", "");
                    list.add(c);
                }
                return o("getParentDataList", list);
            }
        } else {
            JsonObject e = one("Employees", "UserName", user);
            if (e != null && s(e, "Password").equals(password) && s(e, "Type").equals("2".equals(type) ? "Teacher" : "Admin")) {
                JsonObject sc = one("Schools", "SchoolID", s(e, "SchoolID"));
                JsonObject classOf = one("Sections", "ClassTeacherID", s(e, "EmpID"));
                String name = s(e, "FirstName") + " " + s(e, "LastName");
                if ("2".equals(type)) {
                    return o("getTeacherDataList", arr(o("Name", name, "EmailID", s(e, "Email"), "EmpID", s(e, "EmpID"), "Photo", s(e, "Photo"),
                            "VideoLink", "", "SchoolName", s(sc, "SchoolName"), "SchoolID", s(sc, "SchoolID"), "AttendanceType", s(e, "AttendanceType"),
                            "IsClassTeacher", s(classOf, "SectionID"), "FirstSubject", s(e, "FirstSubject"), "SecondSubject", s(e, "SecondSubject"),
                            "SchoolShortName", s(sc, "SchoolShortName"))));
                }
                return o("EmployeeDetails", arr(o("Name", name, "Email_ID", s(e, "Email"), "EmployeeID", s(e, "EmpID"), "Photo", s(e, "Photo"),
                        "SchoolName", s(sc, "SchoolName"), "SchoolID", s(sc, "SchoolID"), "AttendanceType", s(e, "AttendanceType"),
                        "IsClassTeacher", s(classOf, "SectionID"), "RoleName", s(e, "RoleName"), "VideoLink", "", "SchoolShortName", s(sc, "SchoolShortName"))),
                        "AcademicYear", arr(db.getAsJsonObject("AcademicYear")), "Role", s(e, "Role"));
            }
        }
        return o("Error", "Invalid username or password");
    }

    /** A child as MultipleStudentsObject and the parent login rows carry it. */
    private JsonObject child(JsonObject st) {
        JsonObject pa = one("Parents", "ParentID", s(st, "ParentID")), sec = one("Sections", "SectionID", s(st, "SectionID"));
        JsonObject sc = one("Schools", "SchoolID", schoolOf(sec));
        return o("StudentID", s(st, "StudentID"), "FirstName", s(st, "FirstName"), "LastName", s(st, "LastName"),
                "ChildName", s(st, "FirstName") + " " + s(st, "LastName"), "SUIDAI", s(st, "SUIDAI"), "SectionName", sectionName(sec),
                "Sectionid", s(st, "SectionID"), "SchoolID", s(sc, "SchoolID"), "ParentID", s(pa, "ParentID"),
                "FatherFirstname", s(pa, "FatherFirstname"), "FatherLastname", s(pa, "FatherLastname"), "MotherFirstname", s(pa, "MotherFirstname"),
                "MotherLastname", s(pa, "MotherLastname"), "PUIDAI", s(pa, "PUIDAI"), "ClassID", s(sec, "ClassID"), "Photo", s(st, "Photo"),
                "schoolName", s(sc, "SchoolName"), "SchoolShortName", s(sc, "SchoolShortName"));
    }

    /** A student as TeacherSectionStudentData; selected = not marked absent today. */
    private JsonObject studentRow(JsonObject st) {
        JsonObject sec = one("Sections", "SectionID", s(st, "SectionID")), pa = one("Parents", "ParentID", s(st, "ParentID"));
        return o("StudentID", s(st, "StudentID"), "NAME", s(st, "FirstName") + " " + s(st, "LastName"), "RollNumber", s(st, "RollNumber"),
                "Photo", s(st, "Photo"), "ClassName", s(one("Classes", "ClassID", s(sec, "ClassID")), "ClassName"), "SectionName", s(sec, "Section"),
                "SectionID", s(sec, "SectionID"), "School_ID", schoolOf(sec), "Mobile", pa != null ? s(pa, "Mobile") : s(st, "Mobile"),
                "selected", absent("Absences", "StudentID", s(st, "StudentID")) == null);
    }

    private JsonObject profile(JsonObject st) {
        JsonObject pa = one("Parents", "ParentID", s(st, "ParentID")), sec = one("Sections", "SectionID", s(st, "SectionID"));
        JsonObject row = child(st);
        for (String key : new String[]{"DOB", "DOJ", "Gender", "RollNumber", "AdmissionNumber"}) set(row, key, s(st, key));
        set(row, "ClassName", s(one("Classes", "ClassID", s(sec, "ClassID")), "ClassName"));
        set(row, "Section_ID", s(sec, "SectionID"));
        set(row, "School_ID", schoolOf(sec));
        set(row, "Corr_AddressLine1", s(pa, "Address1"));
        set(row, "Corr_AddressLine2", s(pa, "Address2"));
        set(row, "Corr_Mobile", s(pa, "Mobile"));
        set(row, "EmailID", s(pa, "Email"));
        set(row, "emppsw", s(pa, "Password"));
        return row;
    }

    private JsonObject section(JsonObject sec) {
        return o("SectionID", s(sec, "SectionID"), "ClassID", s(sec, "ClassID"), "ClassName", sectionName(sec));
    }

    private String sectionName(JsonObject sec) {
        return sec == null ? "" : s(one("Classes", "ClassID", s(sec, "ClassID")), "ClassName") + " " + s(sec, "Section");
    }

    private String schoolOf(JsonObject sec) {
        return s(one("Classes", "ClassID", s(sec, "ClassID")), "SchoolID");
    }

    private List<JsonObject> sectionsOf(String school) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("Classes", "SchoolID", school)) list.addAll(rows("Sections", "ClassID", s(c, "ClassID")));
        return list;
    }

    private boolean teaches(String empId, String sectionId) {
        if (s(one("Sections", "SectionID", sectionId), "ClassTeacherID").equals(empId)) return true;
        for (JsonObject tt : rows("TimeTable", "SectionID", sectionId)) if (s(tt, "EmpID").equals(empId)) return true;
        return false;
    }

    private List<JsonObject> examsOf(String school, String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows("Classes", "SchoolID", school)) {
            if (empty(classId) || s(c, "ClassID").equals(classId)) list.addAll(rows("Exams", "ClassID", s(c, "ClassID")));
        }
        return list;
    }

    private JsonObject mark(String student, String exam, String subject) {
        for (JsonObject m : rows("Marks", "StudentID", student)) {
            if (s(m, "ExamMasterID").equals(exam) && s(m, "ExamSubjectID").equals(subject)) return m;
        }
        return null;
    }

    private JsonObject skill(String student, String exam, String skill) {
        for (JsonObject g : rows("StudentSkills", "StudentID", student)) {
            if (s(g, "ExamMasterID").equals(exam) && s(g, "SkillID").equals(skill)) return g;
        }
        return null;
    }

    private JsonArray classesForAdmission(String school) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("Classes", "SchoolID", school)) list.add(o("ClassID", s(c, "ClassID"), "ClassName", s(c, "ClassName")));
        return list;
    }

    /** The student's fee heads with what is paid and what is left. */
    private JsonArray fees(String studentId) {
        JsonObject sec = one("Sections", "SectionID", s(one("Students", "StudentID", studentId), "SectionID"));
        JsonArray list = new JsonArray();
        for (JsonObject f : rows("FeeStructures", "ClassID", s(sec, "ClassID"))) {
            float paid = 0;
            for (JsonObject pay : rows("Payments", "StudentID", studentId)) {
                if (s(pay, "FeestructureId").equals(s(f, "FeestructureId"))) paid += Float.parseFloat(s(pay, "Amount"));
            }
            float total = Float.parseFloat(s(f, "FeeAmount"));
            list.add(o("FeestructureId", s(f, "FeestructureId"), "FeeStructureField", s(f, "FeeStructureField"), "FeeType", s(f, "FeeType"),
                    "FeeAmount", s(f, "FeeAmount"), "TotalFeeAmount", s(f, "FeeAmount"), "Discount", s(f, "Discount"), "PaidAmount", "" + paid,
                    "Balance", "" + (total - paid), "IsExist", paid > 0 ? "1" : "0"));
        }
        return list;
    }

    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    /** {"grpTimeTable": one group per section, with its periods per weekday} for a section or a teacher. */
    private JsonObject timetable(String id, boolean faculty) {
        JsonArray groups = new JsonArray();
        for (JsonObject sec : rows("Sections", null, null)) {
            if (faculty ? !teaches(id, s(sec, "SectionID")) : !s(sec, "SectionID").equals(id)) continue;
            JsonObject group = o("SectionName", sectionName(sec));
            boolean any = false;
            for (int d = 0; d < DAYS.length; d++) {
                JsonArray periods = new JsonArray();
                for (JsonObject tt : rows("TimeTable", "SectionID", s(sec, "SectionID"))) {
                    if (tt.get("Day").getAsInt() != d || (faculty && !s(tt, "EmpID").equals(id) && s(tt, "Description").isEmpty())) continue;
                    JsonObject e = one("Employees", "EmpID", s(tt, "EmpID"));
                    String subject = s(one("Subjects", "SubjectID", s(tt, "SubjectID")), "SubjectName");
                    periods.add(o("ClassSubject", subject, "Description", s(tt, "Description").isEmpty() ? subject : s(tt, "Description"),
                            "EMPName", e == null ? "" : s(e, "FirstName") + " " + s(e, "LastName"), "SchoolID", schoolOf(sec), "Section", sectionName(sec),
                            "SectionID", s(sec, "SectionID"), "TimePeriod", s(tt, "TimePeriod"), "Student", "", "weekday", DAYS[d]));
                    any = true;
                }
                group.add("lst" + DAYS[d] + "SectionTimetable", periods);
            }
            if (any) groups.add(group);
        }
        return o("grpTimeTable", groups);
    }

    /** Per branch ("9999", "" or null: every branch) students and employees, present today, income, expenditure,
     * notifications sent to its sections or to all, vehicles, and its school name. */
    private JsonObject superAdminData(String branch) {
        JsonArray list = new JsonArray();
        for (JsonObject sc : rows("Schools", null, null)) {
            String id = s(sc, "SchoolID");
            if (!empty(branch) && !"9999".equals(branch) && !branch.equals(id)) continue;
            int students = 0, present = 0, employees = 0, empPresent = 0, notices = rows("Notifications", "SectionID", "").size();
            float income = sc.get("Income").getAsFloat();
            for (JsonObject sec : sectionsOf(id)) {
                notices += rows("Notifications", "SectionID", s(sec, "SectionID")).size();
                for (JsonObject st : rows("Students", "SectionID", s(sec, "SectionID"))) {
                    students++;
                    present += absent("Absences", "StudentID", s(st, "StudentID")) == null ? 1 : 0;
                    for (JsonObject pay : rows("Payments", "StudentID", s(st, "StudentID"))) income += Float.parseFloat(s(pay, "Amount"));
                }
            }
            for (JsonObject e : rows("Employees", "SchoolID", id)) {
                employees++;
                empPresent += absent("EmployeeAbsences", "EmpID", s(e, "EmpID")) == null ? 1 : 0;
            }
            list.add(o("SchoolID", id, "Branch", s(sc, "Branch"), "Students", students, "StudentsPresent", present, "Employees", employees,
                    "EmployeesPresent", empPresent, "Income", income, "Expenditure", sc.get("Expenditure").getAsFloat(),
                    "Notifications", notices, "Vehicles", s(sc, "Vehicles"), "SchoolName", s(sc, "SchoolName")));
        }
        return o("Branches", list);
    }

    /** Adds (mode=1) or changes (mode=2, AssignmentID) homework: model = [{SectionID, Subject, AssignmentType, Assignment}], model2 = [{img}]. */
    private JsonObject saveAssignment(Map<String, String> p) {
        JsonArray attachments = new JsonArray();
        for (JsonElement f : JsonParser.parseString(p.get("model2")).getAsJsonArray()) attachments.add(s(f, "img"));
        for (JsonObject m : model(p)) {
            JsonObject h = "2".equals(p.get("mode")) ? one("HomeWork", "AssignmentID", s(m, "AssignmentID")) : null;
            if (h == null) t("HomeWork").add(h = o("AssignmentID", "" + (t("HomeWork").size() + 1), "CreatedDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
            set(h, "SectionId", s(m, "SectionID"));
            set(h, "SubjectID", s(m, "Subject"));
            set(h, "AssignmetType", s(m, "AssignmentType"));
            set(h, "Assignment", s(m, "Assignment"));
            h.add("Attachments", attachments);
        }
        return message("success");
    }

    private void notify(String sectionId, String text) {
        t("Notifications").add(o("Date", day(0), "SectionID", sectionId, "Message", text));
    }

    private JsonObject sms(int count) {
        db.addProperty("SmsAvailable", Math.max(0, db.get("SmsAvailable").getAsInt() - count));
        return message("SMS Sent Successfully");
    }

    private JsonObject absent(String table, String key, String value) {
        for (JsonObject a : rows(table, key, value)) if (s(a, "Date").equals(day(0))) return a;
        return null;
    }

    private void removeToday(String table, String key, String value) {
        JsonArray kept = new JsonArray();
        for (JsonElement a : t(table)) if (!(s(a, "Date").equals(day(0)) && s(a, key).equals(value))) kept.add(a);
        db.add(table, kept);
    }

    // ---- helpers over the JSON state ----

    private JsonArray t(String table) {
        return db.getAsJsonArray(table);
    }

    /** Rows whose key equals value (all rows for a null key). */
    private List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : t(table)) if (key == null || s(row, key).equals(value)) list.add(row.getAsJsonObject());
        return list;
    }

    private JsonObject one(String table, String key, String value) {
        List<JsonObject> list = rows(table, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String s(JsonElement row, String key) {
        JsonElement v = row == null ? null : row.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String first(JsonObject row, String key, String other) {
        return row.has(key) ? s(row, key) : s(row, other);
    }

    private static void set(JsonElement row, String key, String value) {
        row.getAsJsonObject().addProperty(key, value);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(JsonElement... rows) {
        JsonArray a = new JsonArray();
        for (JsonElement row : rows) a.add(row);
        return a;
    }

    private static JsonObject message(String text) {
        return o("message", text);
    }

    /** The "model" parameter as rows (an object counts as one row). */
    private static List<JsonObject> model(Map<String, String> p) {
        JsonElement m = JsonParser.parseString(p.get("model"));
        List<JsonObject> list = new ArrayList<>();
        if (m.isJsonObject()) list.add(m.getAsJsonObject());
        else for (JsonElement row : m.getAsJsonArray()) list.add(row.getAsJsonObject());
        return list;
    }

    /** Today plus offset days as yyyy-MM-dd. */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** "yyyy-M-d" as "yyyy-MM-dd". */
    private static String iso(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(date));
        } catch (java.text.ParseException e) {
            return date;
        }
    }
}
