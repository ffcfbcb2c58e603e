/*
 * Holds one student's record as plain Strings, along with parent, guardian, two address groups and
 * contact details. Values go in through setters or by assigning the public fields directly. This
 * works for every field except Corr_Country_ID. Both routes write the same storage, so a getter
 * returns whichever write came last. No method checks, converts or links values: IDs, dates, flags
 * and codes are kept exactly as given, null included, and every field starts as null under the
 * implicit no-argument constructor.
 */
package Objects;

public class StudentAndParentObject {
	/**
	 * This is the only private field, so it can be reached only through the getter and setter at
	 * the end of the class. It is also the only country field, with no Perm_ counterpart.
	 */
	private String Corr_Country_ID;
	public String CasteName;
	public String ClassDescription;
	/**
	 * The first, second and third language fields are independent of each other, and nothing stops
	 * two of them from holding the same value.
	 */
	public String FirstLanguage_LU_ID;
	public String StudentID;
	public String ClassName;
	public String FirstName;
	public String LastName;
	/**
	 * AdmissionNumber and RollNumber are Strings, so leading zeros and non-digit text are kept as
	 * given. String ordering puts "10" before "9".
	 */
	public String AdmissionNumber;
	public String RollNumber;
	/**
	 * This and IsTCSubmitted are Strings, not booleans. Any text, or null, is stored, and no value
	 * is read as true or false inside this class.
	 */
	public String IsNewStudent;
	/**
	 * DOB, DOJ and TCDate are unparsed text. Their format is not checked, and nothing checks that
	 * the join date falls after the birth date.
	 */
	public String DOB;
	public String DOJ;
	public String IdentificationMark1;
	public String IdentificationMark2;
	public String SecondLanguage_LU_ID;
	public String ThirdLanguage_LU_ID;
	public String Gender;
	public String Nationality_LU_ID;
	public String Religion_LU_ID;
	public String MotherTongue_LU_ID;
	public String CasteCategory_LU_ID;
	/**
	 * AdmissionClassID is independent of ClassID: setting one leaves the other as it was.
	 */
	public String AdmissionClassID;
	public String StudentType_LU_ID;
	/**
	 * SchoolName, PreviousSchoolName and School_ID are separate values. Changing School_ID does
	 * not update SchoolName.
	 */
	public String SchoolName;
	public String PreviousSchoolName;
	public String IsTCSubmitted;
	public String TCNumber;
	public String TCDate;
	public String Photo;
	public String User_ID;
	/**
	 * ParentID sits beside the parents' names in the same object, but nothing keeps them in step,
	 * so replacing one does not clear the others.
	 */
	public String ParentID;
	public String FatherFirstname;
	public String FatherLastname;
	public String FatherOccupation;
	public String MotherFirstname;
	public String MotherLastname;
	public String MotherOccupation;
	public String GuardianFirstName;
	public String GuardianLastname;
	/**
	 * The Corr_ and Perm_ fields form two parallel groups. Nothing copies one group into the
	 * other, so a record whose two addresses match needs every field set in both.
	 */
	public String Corr_AddressLine1;
	public String Corr_AddressLine2;
	public String GuardianOccupation;
	public String Perm_AddressLine1;
	public String Perm_AddressLine2;
	public String Corr_City_ID;
	public String Corr_District_ID;
	public String Corr_State_ID;
	public String Corr_Pincode;
	/**
	 * The STD part, the phone number and the mobile are stored in separate fields. No method here
	 * joins them into a full number.
	 */
	public String Corr_Phone_Std;
	public String Corr_Mobile;
	public String Corr_Phone_Number;
	public String Perm_City_ID;
	public String Perm_District_ID;
	public String Perm_State_ID;
	public String Perm_Pincode;
	public String Perm_Phone_Std;
	public String Perm_Phone_Number;
	public String Perm_Mobile;
	public String EmailID;
	public String ClassID;
	public String SUIDAI;
	public String PUIDAI;
	public String Section_ID;
	public String SectionName;
	public String emppsw;
	public String School_ID;
	public String getemppsw() {
		return emppsw;
	}
	/**
	 * The parameter shares the field's name, so "this." is what makes the assignment reach the
	 * field rather than the parameter.
	 */
	public void setemppsw(String emppsw) {
		this.emppsw = emppsw;
	}
	public String getSchool_ID() {
		return School_ID;
	}
	public void setSchool_ID(String school_ID) {
		School_ID = school_ID;
	}
	public String getClassID() {
		return ClassID;
	}
	public void setClassID(String classID) {
		ClassID = classID;
	}
	/**
	 * Under JavaBeans naming, getSUIDAI yields the property "SUIDAI" because its first two letters
	 * are capitals, while getClassID yields "classID". Renaming a getter changes the property name
	 * that any bean-based mapper would use.
	 */
	public String getSUIDAI() {
		return SUIDAI;
	}
	/**
	 * The parameter differs from the field only in letter case. Java is case-sensitive, so this
	 * assignment reaches the field without "this.".
	 */
	public void setSUIDAI(String suidai) {
		SUIDAI = suidai;
	}
	public String getPUIDAI() {
		return PUIDAI;
	}
	public void setPUIDAI(String puidai) {
		PUIDAI = puidai;
	}
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
	public String getClassDescription() {
		return ClassDescription;
	}
	public void setClassDescription(String classDescription) {
		ClassDescription = classDescription;
	}
	public String getSection_ID() {
		return Section_ID;
	}
	public void setSection_ID(String section_ID) {
		Section_ID = section_ID;
	}
	/**
	 * SectionName and Section_ID are set independently, so one can change while the other keeps an
	 * older value.
	 */
	public String getSectionName() {
		return SectionName;
	}
	public void setSectionName(String sectionName) {
		SectionName = sectionName;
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
	public String getAdmissionNumber() {
		return AdmissionNumber;
	}
	public void setAdmissionNumber(String admissionNumber) {
		AdmissionNumber = admissionNumber;
	}
	public String getRollNumber() {
		return RollNumber;
	}
	public void setRollNumber(String rollNumber) {
		RollNumber = rollNumber;
	}
	public String getIsNewStudent() {
		return IsNewStudent;
	}
	public void setIsNewStudent(String isNewStudent) {
		IsNewStudent = isNewStudent;
	}
	public String getDOB() {
		return DOB;
	}
	public void setDOB(String dob) {
		DOB = dob;
	}
	public String getDOJ() {
		return DOJ;
	}
	public void setDOJ(String doj) {
		DOJ = doj;
	}
	public String getIdentificationMark1() {
		return IdentificationMark1;
	}
	public void setIdentificationMark1(String identificationMark1) {
		IdentificationMark1 = identificationMark1;
	}
	public String getIdentificationMark2() {
		return IdentificationMark2;
	}
	public void setIdentificationMark2(String identificationMark2) {
		IdentificationMark2 = identificationMark2;
	}
	public String getFirstLanguage_LU_ID() {
		return FirstLanguage_LU_ID;
	}
	public void setFirstLanguage_LU_ID(String firstLanguage_LU_ID) {
		FirstLanguage_LU_ID = firstLanguage_LU_ID;
	}
	public String getSecondLanguage_LU_ID() {
		return SecondLanguage_LU_ID;
	}
	public void setSecondLanguage_LU_ID(String secondLanguage_LU_ID) {
		SecondLanguage_LU_ID = secondLanguage_LU_ID;
	}
	public String getThirdLanguage_LU_ID() {
		return ThirdLanguage_LU_ID;
	}
	public void setThirdLanguage_LU_ID(String thirdLanguage_LU_ID) {
		ThirdLanguage_LU_ID = thirdLanguage_LU_ID;
	}
	public String getGender() {
		return Gender;
	}
	public void setGender(String gender) {
		Gender = gender;
	}
	public String getNationality_LU_ID() {
		return Nationality_LU_ID;
	}
	public void setNationality_LU_ID(String nationality_LU_ID) {
		Nationality_LU_ID = nationality_LU_ID;
	}
	public String getReligion_LU_ID() {
		return Religion_LU_ID;
	}
	public void setReligion_LU_ID(String religion_LU_ID) {
		Religion_LU_ID = religion_LU_ID;
	}
	public String getMotherTongue_LU_ID() {
		return MotherTongue_LU_ID;
	}
	public void setMotherTongue_LU_ID(String motherTongue_LU_ID) {
		MotherTongue_LU_ID = motherTongue_LU_ID;
	}
	public String getCasteCategory_LU_ID() {
		return CasteCategory_LU_ID;
	}
	public void setCasteCategory_LU_ID(String casteCategory_LU_ID) {
		CasteCategory_LU_ID = casteCategory_LU_ID;
	}
	public String getAdmissionClassID() {
		return AdmissionClassID;
	}
	public void setAdmissionClassID(String admissionClassID) {
		AdmissionClassID = admissionClassID;
	}
	public String getStudentType_LU_ID() {
		return StudentType_LU_ID;
	}
	public void setStudentType_LU_ID(String studentType_LU_ID) {
		StudentType_LU_ID = studentType_LU_ID;
	}
	public String getSchoolName() {
		return SchoolName;
	}
	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}
	public String getPreviousSchoolName() {
		return PreviousSchoolName;
	}
	public void setPreviousSchoolName(String previousSchoolName) {
		PreviousSchoolName = previousSchoolName;
	}
	public String getIsTCSubmitted() {
		return IsTCSubmitted;
	}
	public void setIsTCSubmitted(String isTCSubmitted) {
		IsTCSubmitted = isTCSubmitted;
	}
	public String getTCNumber() {
		return TCNumber;
	}
	public void setTCNumber(String tcNumber) {
		TCNumber = tcNumber;
	}
	public String getTCDate() {
		return TCDate;
	}
	public void setTCDate(String tcDate) {
		TCDate = tcDate;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	/**
	 * User_ID is stored apart from StudentID and ParentID, and no method relates the three.
	 */
	public String getUser_ID() {
		return User_ID;
	}
	public void setUser_ID(String user_ID) {
		User_ID = user_ID;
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
	public String getFatherOccupation() {
		return FatherOccupation;
	}
	public void setFatherOccupation(String fatherOccupation) {
		FatherOccupation = fatherOccupation;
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
	public String getMotherOccupation() {
		return MotherOccupation;
	}
	public void setMotherOccupation(String motherOccupation) {
		MotherOccupation = motherOccupation;
	}
	public String getGuardianFirstName() {
		return GuardianFirstName;
	}
	public void setGuardianFirstName(String guardianFirstName) {
		GuardianFirstName = guardianFirstName;
	}
	public String getGuardianLastname() {
		return GuardianLastname;
	}
	public void setGuardianLastname(String guardianLastname) {
		GuardianLastname = guardianLastname;
	}
	/**
	 * The guardian fields are separate from the father and mother fields. They stay null unless
	 * set, even when the parent fields are filled.
	 */
	public String getGuardianOccupation() {
		return GuardianOccupation;
	}
	public void setGuardianOccupation(String guardianOccupation) {
		GuardianOccupation = guardianOccupation;
	}
	public String getCorr_AddressLine1() {
		return Corr_AddressLine1;
	}
	public void setCorr_AddressLine1(String corr_AddressLine1) {
		Corr_AddressLine1 = corr_AddressLine1;
	}
	public String getCorr_AddressLine2() {
		return Corr_AddressLine2;
	}
	public void setCorr_AddressLine2(String corr_AddressLine2) {
		Corr_AddressLine2 = corr_AddressLine2;
	}
	public String getCorr_City_ID() {
		return Corr_City_ID;
	}
	public void setCorr_City_ID(String corr_City_ID) {
		Corr_City_ID = corr_City_ID;
	}
	public String getCorr_District_ID() {
		return Corr_District_ID;
	}
	public void setCorr_District_ID(String corr_District_ID) {
		Corr_District_ID = corr_District_ID;
	}
	public String getCorr_State_ID() {
		return Corr_State_ID;
	}
	public void setCorr_State_ID(String corr_State_ID) {
		Corr_State_ID = corr_State_ID;
	}
	public String getCorr_Pincode() {
		return Corr_Pincode;
	}
	public void setCorr_Pincode(String corr_Pincode) {
		Corr_Pincode = corr_Pincode;
	}
	public String getCorr_Phone_Std() {
		return Corr_Phone_Std;
	}
	public void setCorr_Phone_Std(String corr_Phone_Std) {
		Corr_Phone_Std = corr_Phone_Std;
	}
	public String getCorr_Phone_Number() {
		return Corr_Phone_Number;
	}
	public void setCorr_Phone_Number(String corr_Phone_Number) {
		Corr_Phone_Number = corr_Phone_Number;
	}
	public String getCorr_Mobile() {
		return Corr_Mobile;
	}
	public void setCorr_Mobile(String corr_Mobile) {
		Corr_Mobile = corr_Mobile;
	}
	public String getPerm_AddressLine1() {
		return Perm_AddressLine1;
	}
	public void setPerm_AddressLine1(String perm_AddressLine1) {
		Perm_AddressLine1 = perm_AddressLine1;
	}
	public String getPerm_AddressLine2() {
		return Perm_AddressLine2;
	}
	public void setPerm_AddressLine2(String perm_AddressLine2) {
		Perm_AddressLine2 = perm_AddressLine2;
	}
	public String getPerm_City_ID() {
		return Perm_City_ID;
	}
	public void setPerm_City_ID(String perm_City_ID) {
		Perm_City_ID = perm_City_ID;
	}
	public String getPerm_District_ID() {
		return Perm_District_ID;
	}
	public void setPerm_District_ID(String perm_District_ID) {
		Perm_District_ID = perm_District_ID;
	}
	public String getPerm_State_ID() {
		return Perm_State_ID;
	}
	public void setPerm_State_ID(String perm_State_ID) {
		Perm_State_ID = perm_State_ID;
	}
	public String getPerm_Pincode() {
		return Perm_Pincode;
	}
	public void setPerm_Pincode(String perm_Pincode) {
		Perm_Pincode = perm_Pincode;
	}
	public String getPerm_Phone_Std() {
		return Perm_Phone_Std;
	}
	public void setPerm_Phone_Std(String perm_Phone_Std) {
		Perm_Phone_Std = perm_Phone_Std;
	}
	public String getPerm_Phone_Number() {
		return Perm_Phone_Number;
	}
	public void setPerm_Phone_Number(String perm_Phone_Number) {
		Perm_Phone_Number = perm_Phone_Number;
	}
	public String getPerm_Mobile() {
		return Perm_Mobile;
	}
	public void setPerm_Mobile(String perm_Mobile) {
		Perm_Mobile = perm_Mobile;
	}
	/**
	 * EmailID is stored without any format check.
	 */
	public String getEmailID() {
		return EmailID;
	}
	public void setEmailID(String emailID) {
		EmailID = emailID;
	}
	public String getCasteName() {
		return CasteName;
	}
	public void setCasteName(String casteName) {
		CasteName = casteName;
	}
	public String getCorr_Country_ID() {
		return Corr_Country_ID;
	}
	/**
	 * As the only way to write the private Corr_Country_ID, this setter is the sole way to change
	 * it after construction. Until it is called, the value is null.
	 */
	public void setCorr_Country_ID(String corr_Country_ID) {
		Corr_Country_ID = corr_Country_ID;
	}

}
