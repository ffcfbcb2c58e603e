/*
 * Stores one student's details as a mutable bean, together with a select flag: names, section,
 * class, school and parent names, set and read one value at a time. All eighteen text fields are
 * private Strings, reached only through their getter and setter pairs. These pairs store and
 * return each value exactly as passed, null included. No field is derived from another, and each
 * field stays null until its setter is called.
 */
package Objects;

public class MultipleStudentsObject {
	private String StudentID,FirstName,LastName,SUIDAI,SectionName,Sectionid,SchoolID,ParentID,FatherFirstname,FatherLastname,MotherFirstname,
	MotherLastname,PUIDAI,ClassID,Photo,ChildName,schoolName,SchoolShortName;
	/**
	 * A boxed Boolean, so it is null until setSelect runs, and unboxing getSelect() into a boolean
	 * before then throws NullPointerException.
	 */
	private Boolean select;
	public Boolean getSelect() {
		return select;
	}
	public void setSelect(Boolean select) {
		// The parameter has the same name as the field, so "this." is required. Without it the
		// parameter would be assigned to itself and the field would stay null.
		this.select = select;
	}
	public String getSchoolID() {
		return SchoolID;
	}
	public void setSchoolID(String schoolID) {
		SchoolID = schoolID;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getSchoolShortName() {
		return SchoolShortName;
	}
	public void setSchoolShortName(String schoolShortName) {
		SchoolShortName = schoolShortName;
	}
	
	public String getStudentID() {
		return StudentID;
	}
	public void setStudentID(String studentID) {
		StudentID = studentID;
	}
	public String getFirstName() {
		return FirstName;
	}
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}
	public String getLastName() {
		return LastName;
	}
	public void setLastName(String lastName) {
		LastName = lastName;
	}
	public String getSUIDAI() {
		return SUIDAI;
	}
	public void setSUIDAI(String suidai) {
		SUIDAI = suidai;
	}
	public String getSectionName() {
		return SectionName;
	}
	public void setSectionName(String sectionName) {
		SectionName = sectionName;
	}
	public String getSectionid() {
		return Sectionid;
	}
	public void setSectionid(String sectionid) {
		Sectionid = sectionid;
	}
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}
	public String getFatherFirstname() {
		return FatherFirstname;
	}
	public void setFatherFirstname(String fatherFirstname) {
		FatherFirstname = fatherFirstname;
	}
	public String getFatherLastname() {
		return FatherLastname;
	}
	public void setFatherLastname(String fatherLastname) {
		FatherLastname = fatherLastname;
	}
	public String getMotherFirstname() {
		return MotherFirstname;
	}
	public void setMotherFirstname(String motherFirstname) {
		MotherFirstname = motherFirstname;
	}
	public String getMotherLastname() {
		return MotherLastname;
	}
	public void setMotherLastname(String motherLastname) {
		MotherLastname = motherLastname;
	}
	public String getPUIDAI() {
		return PUIDAI;
	}
	public void setPUIDAI(String puidai) {
		PUIDAI = puidai;
	}
	public String getClassID() {
		return ClassID;
	}
	public void setClassID(String classID) {
		ClassID = classID;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	/**
	 * ChildName is stored apart from FirstName and LastName. Setting either name never updates it,
	 * so a caller that needs them to agree must set all of them.
	 */
	public String getChildName() {
		return ChildName;
	}
	public void setChildName(String childName) {
		ChildName = childName;
	}
}
