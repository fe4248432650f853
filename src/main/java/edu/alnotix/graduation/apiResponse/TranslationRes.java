/*
 * Holds a set of named text strings, one private String field per key, plus an AppResult in
 * myAppResult. There is no logic: each getter returns exactly what its paired setter last stored,
 * and every value reads null until set. The String fields are declared in alphabetical order while
 * the accessor pairs follow a different order, so adding a key means placing its field in the list
 * and adding a getter and setter anywhere below.
 */
package edu.alnotix.graduation.apiResponse;

import edu.alnotix.graduation.models.AppResult;

public class TranslationRes {

    /**
     * Field names start with a capital letter and each getter and setter repeats that spelling
     * after get or set, so renaming a key means changing the field and both accessors together.
     */
    private String AddNewCard;
    private String Address1;
    private String Address2;
    private String AdvanceSearch;
    private String ArrivalConfirmation;
    private String CancelArrival;

    /**
     * CardInfo, CeditCardInfo and CreditCardDetails are three separate keys with their own
     * storage; setting one leaves the others unchanged.
     */
    private String CardInfo;
    private String CeditCardInfo;
    private String CellPhone;
    private String City;
    private String Completed;
    /**
     * Consecutive, Country, Email, FirstName, GroupNumber, Honors, LastName and NoofGuest share
     * names with fields of UpdateUserInfoReq, but nothing in this class links them to that
     * request.
     */
    private String Consecutive;
    private String Country;
    private String CreditCardDetails;
    /**
     * The accessors follow the spelling DashBroad exactly.
     */
    private String DashBroad;
    /**
     * DateOfBirth and DateofCompletion differ in the case of "of", and their getters keep that
     * difference: getDateOfBirth versus getDateofCompletion.
     */
    private String DateOfBirth;
    private String DateofCompletion;
    private String Done;
    private String Email;
    private String Enrolledlist;
    private String Fax;
    private String FirstName;
    private String Gender;
    /**
     * GownHead, GownHeight and GownWeight are three separate text keys; none is numeric, so no
     * unit or range is enforced here.
     */
    private String GownHead;
    private String GownHeight;
    private String GownWeight;
    private String GraduationProcedure;
    private String GroupNumber;
    private String GuestInformation;
    private String Home;
    private String HomePhone;
    private String Honors;
    private String Language;
    private String LastName;
    private String LiveList;
    private String Logout;
    private String MyAiu;
    /**
     * Name is its own key, separate from FirstName and LastName; setting it neither fills nor
     * combines them.
     */
    private String Name;
    private String NoofGuest;
    private String Ok;
    private String OnlinePayment;
    private String OtherState;
    private String PayFee;
    private String PayGraduationFees;
    private String Payment;
    private String PersonalInformation;
    private String PlannedGraduationDate;
    private String Profile;
    private String QRCode;
    private String Reason;
    /**
     * RegisterDetailMessage and UnRegisterDetailMessage are stored separately, and nothing here
     * picks one based on any registration state.
     */
    private String RegisterDetailMessage;
    private String RegisterFollowStepsCaption;
    private String RegisterForGruaduateCeremony ;
    /**
     * The steps are three numbered fields rather than a list, so callers read each step through
     * its own getter and a fourth step would need a new field and accessor pair.
     */
    private String RegisterStep1;
    private String RegisterStep2;
    private String RegisterStep3;
    private String Rep;
    private String Scan;
    private String Search;
    private String Start;
    /**
     * State and OtherState are separate keys; nothing in this class chooses between them.
     */
    private String State;
    private String Status;
    private String Student;
    private String Submit;
    private String TeamLead;
    private String TotalPaymentDue;
    private String Tutor;
    private String UnRegisterDetailMessage;
    private String UpdateInformation;
    private String ViewAllMessage;
    /**
     * Kept as plain text; no URL parsing or checking happens in this class.
     */
    private String WebsiteUrl;
    private String Welcome;
    /**
     * Welcome and WelcomeToAIU are distinct keys with separate storage.
     */
    private String WelcomeToAIU;
    private String WorkPhone;
    private String ZipCode;

    /**
     * The only non-String member and the only field with a lowercase initial; ConfirmationRes and
     * SignInRes hold an AppResult under the same name.
     */
    private AppResult myAppResult;

    public String getLiveList() {
        return LiveList;
    }

    /**
     * Like every setter here, it stores the argument as given, including null or an empty string,
     * with no trimming or validation.
     */
    public void setLiveList(String liveList) {
        LiveList = liveList;
    }

    public String getHonors() {
        return Honors;
    }

    public void setHonors(String honors) {
        Honors = honors;
    }

    public String getConsecutive() {
        return Consecutive;
    }

    public void setConsecutive(String consecutive) {
        Consecutive = consecutive;
    }

    /**
     * Reason here is a text key; ArrivalConfirmationReq has its own Reason field, and nothing in
     * this class fills one from the other.
     */
    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getCancelArrival() {
        return CancelArrival;
    }

    /**
     * CancelArrival and ArrivalConfirmation are independent keys; setting one has no effect on the
     * other.
     */
    public void setCancelArrival(String cancelArrival) {
        CancelArrival = cancelArrival;
    }

    public String getTutor() {
        return Tutor;
    }

    public void setTutor(String tutor) {
        Tutor = tutor;
    }

    public String getRep() {
        return Rep;
    }

    public void setRep(String rep) {
        Rep = rep;
    }

    public String getGownHeight() {
        return GownHeight;
    }

    public void setGownHeight(String gownHeight) {
        GownHeight = gownHeight;
    }

    public String getGownWeight() {
        return GownWeight;
    }

    public void setGownWeight(String gownWeight) {
        GownWeight = gownWeight;
    }

    public String getGownHead() {
        return GownHead;
    }

    public void setGownHead(String gownHead) {
        GownHead = gownHead;
    }

    public String getDateofCompletion() {
        return DateofCompletion;
    }

    public void setDateofCompletion(String dateofCompletion) {
        DateofCompletion = dateofCompletion;
    }

    /**
     * TeamLead is the key name here, so code written against the TeamLeader name in
     * UpdateUserInfoReq will not find it under that spelling.
     */
    public String getTeamLead() {
        return TeamLead;
    }

    public void setTeamLead(String teamLead) {
        TeamLead = teamLead;
    }

    public String getGroupNumber() {
        return GroupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        GroupNumber = groupNumber;
    }

    public String getEnrolledlist() {
        return Enrolledlist;
    }

    /**
     * The lowercase "list" in Enrolledlist carries into getEnrolledlist and setEnrolledlist,
     * whereas LiveList capitalizes it, so the two naming patterns must be used as they stand.
     */
    public void setEnrolledlist(String enrolledlist) {
        Enrolledlist = enrolledlist;
    }

    public String getPayFee() {
        return PayFee;
    }

    public void setPayFee(String payFee) {
        PayFee = payFee;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getQRCode() {
        return QRCode;
    }

    /**
     * The parameter has exactly the field's name, so "this." is required; without it the
     * assignment would set the parameter to itself and the field would stay null. The other
     * setters avoid the clash by lowercasing the parameter's first letter.
     */
    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getScan() {
        return Scan;
    }

    public void setScan(String scan) {
        Scan = scan;
    }

    public String getWelcome() {
        return Welcome;
    }

    public void setWelcome(String welcome) {
        Welcome = welcome;
    }

    public String getRegisterDetailMessage() {
        return RegisterDetailMessage;
    }

    public void setRegisterDetailMessage(String registerDetailMessage) {
        RegisterDetailMessage = registerDetailMessage;
    }

    public String getUnRegisterDetailMessage() {
        return UnRegisterDetailMessage;
    }

    public void setUnRegisterDetailMessage(String unRegisterDetailMessage) {
        UnRegisterDetailMessage = unRegisterDetailMessage;
    }

    public String getRegisterFollowStepsCaption() {
        return RegisterFollowStepsCaption;
    }

    public void setRegisterFollowStepsCaption(String registerFollowStepsCaption) {
        RegisterFollowStepsCaption = registerFollowStepsCaption;
    }

    public String getRegisterStep1() {
        return RegisterStep1;
    }

    public void setRegisterStep1(String registerStep1) {
        RegisterStep1 = registerStep1;
    }

    public String getRegisterStep2() {
        return RegisterStep2;
    }

    public void setRegisterStep2(String registerStep2) {
        RegisterStep2 = registerStep2;
    }

    public String getRegisterStep3() {
        return RegisterStep3;
    }

    public void setRegisterStep3(String registerStep3) {
        RegisterStep3 = registerStep3;
    }

    public AppResult getMyAppResult() {
        return myAppResult;
    }

    /**
     * Stores the reference passed in, so later changes made to that AppResult object show through
     * getMyAppResult.
     */
    public void setMyAppResult(AppResult myAppResult) {
        this.myAppResult = myAppResult;
    }

    public String getViewAllMessage() {
        return ViewAllMessage;
    }

    public void setViewAllMessage(String viewAllMessage) {
        ViewAllMessage = viewAllMessage;
    }

    public String getDone() {
        return Done;
    }

    public void setDone(String done) {
        Done = done;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getGuestInformation() {
        return GuestInformation;
    }

    public void setGuestInformation(String guestInformation) {
        GuestInformation = guestInformation;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String start) {
        Start = start;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getAddNewCard() {
        return AddNewCard;
    }

    public void setAddNewCard(String addNewCard) {
        AddNewCard = addNewCard;
    }

    public String getPersonalInformation() {
        return PersonalInformation;
    }

    public void setPersonalInformation(String personalInformation) {
        PersonalInformation = personalInformation;
    }

    public String getMyAiu() {
        return MyAiu;
    }

    public void setMyAiu(String myAiu) {
        MyAiu = myAiu;
    }

    /**
     * Held as a String like every other key, so no amount is parsed or computed here.
     */
    public String getTotalPaymentDue() {
        return TotalPaymentDue;
    }

    public void setTotalPaymentDue(String totalPaymentDue) {
        TotalPaymentDue = totalPaymentDue;
    }

    public String getSearch() {
        return Search;
    }

    public void setSearch(String search) {
        Search = search;
    }

    public String getGraduationProcedure() {
        return GraduationProcedure;
    }

    public void setGraduationProcedure(String graduationProcedure) {
        GraduationProcedure = graduationProcedure;
    }

    public String getPlannedGraduationDate() {
        return PlannedGraduationDate;
    }

    public void setPlannedGraduationDate(String plannedGraduationDate) {
        PlannedGraduationDate = plannedGraduationDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public String getArrivalConfirmation() {
        return ArrivalConfirmation;
    }

    public void setArrivalConfirmation(String arrivalConfirmation) {
        ArrivalConfirmation = arrivalConfirmation;
    }

    public String getWorkPhone() {
        return WorkPhone;
    }

    public void setWorkPhone(String workPhone) {
        WorkPhone = workPhone;
    }

    public String getWebsiteUrl() {
        return WebsiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        WebsiteUrl = websiteUrl;
    }

    public String getUpdateInformation() {
        return UpdateInformation;
    }

    public void setUpdateInformation(String updateInformation) {
        UpdateInformation = updateInformation;
    }

    public String getCardInfo() {
        return CardInfo;
    }

    public void setCardInfo(String cardInfo) {
        CardInfo = cardInfo;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getStudent() {
        return Student;
    }

    public void setStudent(String student) {
        Student = student;
    }

    public String getCreditCardDetails() {
        return CreditCardDetails;
    }

    public void setCreditCardDetails(String creditCardDetails) {
        CreditCardDetails = creditCardDetails;
    }

    public String getAdvanceSearch() {
        return AdvanceSearch;
    }

    public void setAdvanceSearch(String advanceSearch) {
        AdvanceSearch = advanceSearch;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getNoofGuest() {
        return NoofGuest;
    }

    public void setNoofGuest(String noofGuest) {
        NoofGuest = noofGuest;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public String getDashBroad() {
        return DashBroad;
    }

    public void setDashBroad(String dashBroad) {
        DashBroad = dashBroad;
    }

    public String getOtherState() {
        return OtherState;
    }

    public void setOtherState(String otherState) {
        OtherState = otherState;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String profile) {
        Profile = profile;
    }

    public String getWelcomeToAIU() {
        return WelcomeToAIU;
    }

    public void setWelcomeToAIU(String welcomeToAIU) {
        WelcomeToAIU = welcomeToAIU;
    }

    /**
     * Language is just another stored string; this class does not select or switch anything based
     * on it.
     */
    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getRegisterForGruaduateCeremony() {
        return RegisterForGruaduateCeremony;
    }

    /**
     * Getter and setter use the field spelling RegisterForGruaduateCeremony exactly, so callers
     * must use that spelling.
     */
    public void setRegisterForGruaduateCeremony(String registerForGruaduateCeremony) {
        RegisterForGruaduateCeremony = registerForGruaduateCeremony;
    }

    public String getLogout() {
        return Logout;
    }

    public void setLogout(String logout) {
        Logout = logout;
    }

    public String getHome() {
        return Home;
    }

    public void setHome(String home) {
        Home = home;
    }

    public String getOnlinePayment() {
        return OnlinePayment;
    }

    public void setOnlinePayment(String onlinePayment) {
        OnlinePayment = onlinePayment;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public String getCompleted() {
        return Completed;
    }

    public void setCompleted(String completed) {
        Completed = completed;
    }

    public String getSubmit() {
        return Submit;
    }

    public void setSubmit(String submit) {
        Submit = submit;
    }

    public String getCeditCardInfo() {
        return CeditCardInfo;
    }

    public void setCeditCardInfo(String ceditCardInfo) {
        CeditCardInfo = ceditCardInfo;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getPayGraduationFees() {
        return PayGraduationFees;
    }

    public void setPayGraduationFees(String payGraduationFees) {
        PayGraduationFees = payGraduationFees;
    }

    public String getOk() {
        return Ok;
    }

    /**
     * Ok, Done, Submit and Start are separate keys, each stored and returned on its own.
     */
    public void setOk(String ok) {
        Ok = ok;
    }
}
