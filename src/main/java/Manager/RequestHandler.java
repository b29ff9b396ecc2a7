package Manager;

/*
MemberShip's upload task creates one and calls nothing on it
*/
public class RequestHandler {
}
