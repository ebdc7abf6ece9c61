/*
 * Fills three tables of a local database with fixed seed rows in one pass: tb_city first, then
 * tb_helpcity, then tb_store. A single static method builds a DBHelper from the given activity,
 * sends each INSERT statement through its execSql, closes the helper, and writes a verbose log
 * line. Nothing is kept between calls. Nothing checks whether the rows already exist, and every
 * row names its own id, so each call sends the same ids again. tb_store rows link back to tb_city
 * through the six-digit code in tb_city's third column, not through its id.
 */
package com.util;

import android.app.Activity;
import android.util.Log;

/**
 * Has no fields and no instance methods; its one static method is called on the class itself, so
 * callers never need an instance.
 */
public class DatabaseUtil {
	/**
	 * Runs every seed insert in source order and returns nothing. The activity is used only to
	 * build the DBHelper and is not stored. There is no try/finally, so db.close() and the closing
	 * log line are reached only when every execSql call before them has returned normally. Each
	 * statement is fixed SQL text, so adding a row means adding another line. A value that
	 * contains a single quote must write it twice, as SQL string literals require, or the
	 * statement breaks.
	 */
	public static void initData(Activity context)
	{
		// One helper serves all three tables and is closed only at the end. Every statement must
		// therefore stay between this line and db.close(), because nothing here opens the helper
		// again afterwards.
		DBHelper db = new DBHelper(context);
		// 城市表数据
		db.execSql("INSERT INTO \"tb_city\" VALUES(1,'北京市','110100');");
		// Each tb_city row holds an id, a name and a six-digit code written as a quoted text
		// literal. Not every city has a store: no tb_store row carries this row's '430100'. The
		// same holds for 太原市, 芜湖市 and 镇江市, so a store list filtered by any of these four codes
		// comes back empty.
		db.execSql("INSERT INTO \"tb_city\" VALUES(2,'长沙市','430100');");
		// Each store that belongs to this city carries '320581' in its eighth value. Only row 15
		// does, so this city lists exactly one store.
		db.execSql("INSERT INTO \"tb_city\" VALUES(3,'常熟市','320581');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(4,'常州市','320400');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(5,'成都市','510100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(6,'大连市','210200');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(7,'东莞市','441900');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(8,'福州市','350100');");
		// Ten store rows, ids 28 to 37, carry this code '440100'. Three are kind '1' and seven are
		// kind '2', so a per-city count has to include both kinds to reach ten.
		db.execSql("INSERT INTO \"tb_city\" VALUES(9,'广州市','440100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(10,'哈尔滨市','230100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(11,'杭州市','330100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(12,'合肥市','340100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(13,'济南市','370100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(14,'江门市','440700');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(15,'江阴市','320281');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(16,'昆山市','320587');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(17,'南昌市','360100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(18,'南京市','320100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(19,'宁波市','330200');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(20,'青岛市','370200');");
		// '310100' is the code most used by stores. Rows 65 through 90, twenty-six in all, carry
		// it, while cities such as 常熟市 have a single store.
		db.execSql("INSERT INTO \"tb_city\" VALUES(21,'上海市','310100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(22,'深圳市','440300');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(23,'沈阳市','210100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(24,'苏州市','320500');");
		// tb_helpcity has the bare name 太原 but no 太原市, so an exact-name match from this row into
		// tb_helpcity finds nothing. 镇江市 likewise matches only the bare 镇江 there, and 芜湖市 has no
		// tb_helpcity row in either form.
		db.execSql("INSERT INTO \"tb_city\" VALUES(25,'太原市','140100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(26,'天津市','120100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(27,'无锡市','320200');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(28,'芜湖市','340200');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(29,'武汉市','420100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(30,'西安市','610100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(31,'厦门市','350200');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(32,'徐州市','320300');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(33,'镇江市','321100');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(34,'中山市','442000');");
		db.execSql("INSERT INTO \"tb_city\" VALUES(35,'重庆市','500100');");
		// City ids run from 1 to 36 without gaps, so the next city row would take 37. tb_store
		// never stores these ids, only the code column. A new store row therefore has to match the
		// code value, not the id.
		db.execSql("INSERT INTO \"tb_city\" VALUES(36,'珠海市','440400');");
		// 帮助城市表数据
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(1,'安吉','3970');");
		// Each tb_helpcity row holds an id, a name and a numeric-looking text value. That value
		// does not follow tb_city's code scheme: 北京市 is '110100' in tb_city but '122' here, so the
		// two tables cannot be joined on their third columns. Only the name is shared, and only
		// for some rows. Many names here, such as this one, have no tb_city row at all.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(2,'安康','4055');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(3,'安顺','3920');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(4,'鞍山','4037');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(5,'巴城','3946');");
		// 5 is 巴城's; this row takes the next free id, so each id stays one above its list position.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(283,'白云机场','4192');");
		// Ids and list positions part ways from here on. Id 283 is sent as the sixth statement, so
		// each of ids 6 to 282 sits one place later than its number. The largest id in the table
		// is 283, not 282, so a new row needs 284 or higher.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(6,'宝鸡','4049');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(7,'保定','3869');");
		// This name appears only in its suffixed form, with no bare 北京 row. Its value '122' is
		// also shorter than most others, like '80' for 上海市 and '40' for 深圳市, so code that reads
		// this column must not assume a fixed number of digits.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(8,'北京市','122');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(9,'本溪','4047');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(10,'璧山','3915');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(11,'滨州','4029');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(12,'沧州','3871');");
		// Many places appear twice, once bare and once with the 市 suffix, and each form has its
		// own value: 长春 is '4168' and 长春市 is '4043'. Every tb_city name carries 市, so an
		// exact-name match from tb_city lands on the suffixed row. For example, 常州市 matches id 21
		// ('3960') and never 常州 at id 20 ('4170').
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(13,'长春','4168');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(14,'长春市','4043');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(15,'长沙市','4072');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(16,'长寿','3910');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(17,'长治','3884');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(18,'常熟','4169');");
		// For 常熟, the tb_city name 常熟市 matches this row, id 19, with '4078'. The bare form at id
		// 18 holds '4169'. Code that strips the suffix before looking up a name gets the other
		// value.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(19,'常熟市','4078');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(20,'常州','4170');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(21,'常州市','3960');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(22,'朝阳','4048');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(23,'潮州','4009');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(24,'成都','4171');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(25,'成都市','125');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(26,'承德','3867');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(27,'赤壁','4126');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(28,'赤峰','3879');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(29,'达州','3928');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(30,'大连','4172');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(31,'大连市','3645');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(32,'大同','3882');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(33,'大足','3916');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(34,'丹东','4046');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(35,'丹江口','4129');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(36,'德阳','3922');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(37,'德州','3889');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(38,'东莞','4111');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(39,'东莞市','67');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(40,'东西山','4088');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(41,'东营','4028');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(42,'都江堰','3932');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(43,'鄂州','4121');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(44,'恩施','3944');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(45,'番禹','4105');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(46,'丰都','3912');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(47,'佛山','3986');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(48,'佛山南海','3988');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(49,'佛山三水','3987');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(50,'佛山顺德','3989');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(51,'涪陵','3907');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(52,'福州','4173');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(53,'福州市','4102');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(54,'抚顺','4045');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(55,'广安','3927');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(56,'广元','3924');");
		// Eleven rows, ids 57 to 67, have names that begin with 广州. A prefix search on that text
		// returns all eleven, while an exact match on tb_city's 广州市 returns only id 65 with '116'.
		// Code that looks up names must choose between exact and prefix matching on purpose.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(57,'广州','4174');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(58,'广州番禹','3896');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(59,'广州黄埔开发区','3898');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(60,'广州机场','4116');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(61,'广州开发','4115');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(62,'广州开发区','3979');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(63,'广州南沙','3978');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(64,'广州南沙开发区','3897');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(65,'广州市','116');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(66,'广州市区','3977');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(67,'广州增城','3980');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(68,'贵阳','3921');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(69,'哈尔滨市','4069');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(70,'海阳','4020');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(71,'海州','4007');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(72,'邯郸','3874');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(73,'汉中','4050');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(74,'杭州','4175');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(75,'杭州机场','4187');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(76,'杭州市','87');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(77,'合川','3914');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(78,'合肥市','3646');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(79,'河源','4008');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(80,'菏泽','3894');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(81,'呼和浩特','3878');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(82,'黄岛','4034');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(83,'黄冈','4124');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(84,'黄石','3938');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(85,'惠州','4010');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(86,'吉林','4044');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(87,'集宁','3880');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(88,'济南','4176');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(89,'济南市','4026');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(90,'济宁','3892');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(91,'嘉兴','3966');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(92,'江津','3909');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(93,'江门','4112');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(94,'江门恩平','4118');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(95,'江门鹤山','4001');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(96,'江门开平','4002');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(97,'江门市','3998');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(98,'江门台山','4000');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(99,'江门新会','3999');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(100,'江阴','4177');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(101,'江阴市','3959');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(102,'胶南','4017');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(103,'揭阳','4004');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(104,'揭阳东西','4005');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(105,'揭阳丰顺','4006');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(106,'金华','4186');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(107,'锦州','4041');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(108,'晋城','3886');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(109,'京山','4123');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(110,'荆门','3934');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(111,'荆州','3935');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(112,'九江','3939');");
		// Both 泉州 and 泉州市 are listed here, but tb_city has no matching city. A name chosen from
		// this table therefore does not always lead to any tb_city code or store.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(113,'开发区','4107');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(114,'昆山','4178');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(115,'昆山市','3945');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(116,'涞源','3872');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(117,'莱西','4015');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(118,'莱阳','4035');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(119,'莱州','4021');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(120,'兰州','4063');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(121,'廊坊','3864');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(122,'乐山','4059');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(123,'溧阳','3956');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(124,'辽阳','4036');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(125,'聊城','3893');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(126,'临汾','3887');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(127,'临沂','4031');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(128,'灵山','4094');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(129,'龙口','4019');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(130,'龙岩','4082');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(131,'泸州','4057');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(132,'洛阳','4061');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(133,'麻城','4125');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(134,'茂名','3997');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(135,'眉山','4058');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(136,'绵阳','3923');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(137,'内江','3929');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(138,'南昌','4103');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(139,'南昌市','3943');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(140,'南充','3926');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(141,'南京','4179');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(142,'南京机场','4098');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(143,'南京禄口机场','4075');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(144,'南京市','86');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(145,'南京市区','4099');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(146,'南沙','4106');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(147,'南通','3958');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(148,'南浔','3967');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(149,'宁波','4089');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(150,'宁波市','3903');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(151,'盘锦','4040');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(152,'蓬莱','4032');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(153,'平度','4016');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(154,'平遥','3885');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(155,'莆田','4083');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(156,'千岛湖','3976');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(157,'潜江','4120');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(158,'黔江','3908');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(159,'秦皇岛','3870');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(160,'青岛','4180');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(161,'青岛市','3891');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(162,'青海','4064');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(163,'泉州','4101');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(164,'泉州市','4080');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(165,'日照','4018');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(166,'三明','4081');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(167,'沙家浜','3951');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(168,'汕头','3899');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(169,'汕头机场','3985');");
		// Two rows share the name 无锡市: ids 220 and 221, with values '81' and '4093'. A lookup by
		// that name returns two rows, and code that keeps only the first result depends on the
		// order the query returns them in.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(170,'汕头市区','3984');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(171,'汕尾','4011');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(172,'商洛','4051');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(173,'上海','4181');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(174,'上海虹桥','4095');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(175,'上海虹桥机场','4073');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(176,'上海浦东','4097');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(177,'上海浦东机场','4074');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(178,'上海市','80');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(179,'上海市区','4096');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(180,'韶关','4067');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(181,'绍兴','3971');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(182,'深圳','4104');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(183,'深圳机场','4117');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(184,'深圳市','40');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(185,'深圳-湛江','3990');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(186,'神农架','4131');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(187,'沈阳市','3644');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(188,'十堰','3933');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(189,'石家庄','3865');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(190,'双桥','3917');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(191,'四平','4042');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(192,'苏州','4182');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(193,'苏州东西山','3948');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(194,'苏州市','93');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(195,'随州','4122');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(196,'遂宁','3925');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(197,'台州','3905');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(198,'太原','3881');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(199,'泰安','3890');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(200,'泰兴','3957');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(201,'泰州','3962');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(202,'唐山','3868');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(203,'塘沽','3876');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(204,'天津','4183');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(205,'天津市','123');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(206,'天津市区','4086');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(207,'天门','4130');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(208,'通山','4127');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(209,'同里','3950');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(210,'桐庐','3974');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(211,'铜梁','3918');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(212,'万州','3906');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(213,'威海','4023');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(214,'潍坊','4022');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(215,'渭南','4054');");
		// Only the bare form 镇江 exists here, while tb_city lists 镇江市 with code '321100'. An
		// exact-name lookup from tb_city misses this row, and no tb_store row uses that code
		// either.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(216,'温州','3975');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(217,'乌镇','3964');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(218,'无锡','4184');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(219,'无锡灵山','3953');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(220,'无锡市','81');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(221,'无锡市','4093');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(222,'武汉市','124');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(223,'武隆','3911');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(224,'西安市','127');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(225,'西塘','3965');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(226,'溪口','3973');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(227,'厦门','4110');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(228,'厦门市','4014');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(229,'仙桃','3940');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(230,'咸宁','4119');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(231,'咸阳','4056');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(232,'襄樊','3937');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(233,'孝感','3941');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(234,'新昌','3972');");
		// Here only the suffixed 徐州市 exists, the reverse of the 镇江 case. A match from tb_city's
		// 徐州市 finds this row, but an exact search on the bare name 徐州 finds nothing.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(235,'徐州市','4079');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(236,'宣化','3873');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(237,'雅安','4060');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(238,'烟台','4024');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(239,'延安','4052');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(240,'扬州','4076');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(241,'阳江','3994');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(242,'阳江阳东','3995');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(243,'阳江阳西','3996');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(244,'阳泉','3883');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(245,'阳信','4030');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(246,'杨村','3877');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(247,'瑶琳','3969');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(248,'沂水','4033');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(249,'宜宾','3931');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(250,'宜昌','3942');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(251,'宜兴','4077');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(252,'义乌','3904');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(253,'营口','4038');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(254,'永川','3913');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(255,'榆林','4053');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(256,'云浮','4013');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(257,'运城','3888');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(258,'枣阳','4128');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(259,'增城','4108');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(260,'湛江','3900');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(261,'湛江雷州','3991');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(262,'湛江徐闻','3992');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(263,'张家港','3961');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(264,'张家口','3866');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(265,'肇庆','4012');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(266,'镇江','3954');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(267,'郑州','4062');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(268,'中山','4113');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(269,'中山市','3993');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(270,'钟祥','3936');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(271,'重庆市','126');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(272,'舟山','4185');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(273,'舟山普陀','4188');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(274,'周庄','3949');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(275,'珠海','4109');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(276,'珠海斗门','3982');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(277,'珠海机场','3983');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(278,'珠海市','3981');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(279,'诸城','4027');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(280,'淄博','4025');");
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(281,'自贡','3930');");
		// This is the last tb_helpcity statement, but id 283 was sent earlier. The table ends up
		// with 283 rows whose ids run from 1 to 283 without a gap.
		db.execSql("INSERT INTO \"tb_helpcity\" VALUES(282,'遵义','3919');");
		// 门店表操作代码
		db.execSql("INSERT INTO \"tb_store\" VALUES(1,'1','48','北京东直门内大街店','bjdzm.jpg','北京市东城区东直门内大街1-1层16号','010-10000001','110100',NULL,'08:00~20:00');");
		// Each tb_store row has ten values: id, a kind flag '1' or '2', a further number string,
		// name, image file name, location text, phone text, the tb_city code ('110100' here,
		// matching 北京市), NULL, and opening hours as free text. The NULL is the same in every row.
		// The third value is not unique on its own: '48' and '49' appear here with kind '1' and
		// again in rows 33 and 34 with kind '2', so it must be read together with the kind.
		db.execSql("INSERT INTO \"tb_store\" VALUES(2,'1','49','北京首都机场T2柜台','bjjc.jpg','北京市首都国际机场二号航站楼一层国内到达出口','010-10000002','110100',NULL,'09:30~18:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(3,'1','157','北京建外SOHO店','BJJWSOHO.jpg','朝阳区东三环中路39号建外soho17号楼011706商铺','010-10000003','110100',NULL,'08:30~17:00');");
		// Kind '1' rows can also use the shared image LAYOUT.jpg, as this one does. The image name
		// alone therefore does not tell the two kinds apart.
		db.execSql("INSERT INTO \"tb_store\" VALUES(4,'1','171','北京朝阳公园店','LAYOUT.jpg','北京朝阳区朝阳公园西4门内（麦子店街，中石化加油站南侧入口处）','188-0000-0001','110100',NULL,'08:30~17:30');");
		// Kind '2' rows start here. Every kind '2' row uses LAYOUT.jpg, and most start their hours
		// with a day range. Code that shows a per-store picture or parses the hours must handle
		// both kinds.
		db.execSql("INSERT INTO \"tb_store\" VALUES(5,'2','35','北京南站点','LAYOUT.jpg','北京地铁4号线北京南站B1出口','010-10000001','110100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(6,'2','36','北京三里屯点','LAYOUT.jpg','北京朝阳区三里屯village（地铁10号线团结湖 A口西行300米）','010-10000001','110100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(7,'2','37','北京鸟巢点','LAYOUT.jpg','北京北辰西路8号国家会议中心酒店（地铁8号线奥林匹克公园站A2口西行200米）','010-10000001','110100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(8,'2','38','北京望京点','LAYOUT.jpg','北京地铁15号线望京地铁站A口 ','010-10000001','110100',NULL,'周一至周日 08:30~17:00  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(9,'2','39','北京崇文门点','LAYOUT.jpg','北京崇文门新世界百货（地铁5号线崇文门站D2口）','010-10000001','110100',NULL,'周一至周日 08:30~17:00  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(10,'2','40','北京金融街点','LAYOUT.jpg','北京复兴门金融大街（地铁1/2号线复兴门站B出口）','010-10000001','110100',NULL,'周一至周日 08:30~17:00  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(11,'2','41','北京大望桥点','LAYOUT.jpg','北京地铁1号大望路站A口新光天地地下停车场','010-10000001','110100',NULL,'周一至周日 08:30~17:00  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(12,'2','42','北京朝阳公园点','LAYOUT.jpg','北京朝阳公园南门','010-10000001','110100',NULL,'周一至周日 08:30~17:00  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(13,'2','43','北京三元桥点','LAYOUT.jpg','北京地铁10号线三元桥站D口 ','010-10000001','110100',NULL,'周一至周日 08:30~17:00  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(14,'2','44','北京王府井点','LAYOUT.jpg','北京王府井东方广场(地铁1号线王府井站A口) ','010-10000001','110100',NULL,'周一至周日 08:30~17:00  ');");
		// Store rows are grouped by city in the order of tb_city ids, skipping the four cities
		// that have no stores. Within each city the kind '1' rows come before the kind '2' rows.
		// Store ids run from 1 to 120 without gaps.
		db.execSql("INSERT INTO \"tb_store\" VALUES(15,'1','175','常熟兴港店','LAYOUT.jpg','常熟经济开发区兴港路19号','18600000002','320581',NULL,'08:30~17:30');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(16,'1','144','常州站北广场店','CZBGC.jpg','常州天宁区东方明珠花园2-13号','0519-10000004','320400',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(17,'1','79','成都清江中路店','cdqj.jpg','成都市青羊区清江中路63号附7号','028-10000005','510100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(18,'2','3','成都双流机场点','LAYOUT.jpg','机场停车场出口处','028-10000006','510100',NULL,'周一至周日 08:30~17:00');");
		// Phone text is free-form. This one adds an extension after a second hyphen. Others
		// contain spaces, a doubled hyphen, a full-width minus, or two numbers joined by '、', '；'
		// or '/'. Anything that hands this value to a dialer must clean or split it first.
		db.execSql("INSERT INTO \"tb_store\" VALUES(19,'2','30','成都火车北站点','LAYOUT.jpg','成都火车北站停车场','028-10000005-602','510100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(20,'2','31','成都火车东站点','LAYOUT.jpg','成都火车东站东广场停车场(高铁地铁动车车站)','028-10000005-602','510100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(21,'2','32','成都高新区天府软件园点','LAYOUT.jpg','成都高新区天府软件园地铁站','028-10000005-602','510100',NULL,'周一至周日 8:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(22,'2','33','成都天府广场点','LAYOUT.jpg','成都市中心天府广场停车场(地铁站交汇处)','028-10000005-602','510100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(23,'2','34','成都恒丰银行大厦点','LAYOUT.jpg','成都市二环路永丰立交桥内恒丰银行大厦停车场','028-10000005-602','510100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(24,'1','89','大连中南路店','dlwy.jpg','大连市中山区中南路162号1-1','0411-10000007','210200',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(25,'1','73','东莞元美路店','dgym.jpg','东莞市南城区第一国际百安中心A座1003室','0769-10000008','441900',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(26,'1','182','福州工业路店','LAYOUT.jpg','福州市台江区工业路87号格林兰门3号店面','0591-10000009','350100',NULL,'08:30~17:30');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(27,'1','183','福州长乐市区店','LAYOUT.jpg','长乐市郑和西路蔚蓝国际小区3B-19','0591-10000010','350100',NULL,'08:30~17:30');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(28,'1','65','广州珠江新城店','gzhl.jpg','广州市天河区兴盛路12号218商铺','020-10000011','440100',NULL,'08:00~20:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(29,'1','176','广州白云机场店','LAYOUT.jpg','广州新白云国际机场南工作区空港5路南航明珠大酒店商务中心','020-10000012','440100',NULL,'08:00~20:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(30,'1','193','广州洛溪新城店','LAYOUT.jpg','广州市番禺区洛溪新城洛涛居南区27号商铺','020-10000013','440100',NULL,'08:30~17:00');");
		// The hours text can end in a run of spaces, as here. A display or comparison that depends
		// on the exact text should trim it first.
		db.execSql("INSERT INTO \"tb_store\" VALUES(31,'2','46','广州天河北点','LAYOUT.jpg','广州市天河区天河北市长大厦中庭广场','020-10000014','440100',NULL,'周一至周日 09:30~16:30    ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(32,'2','47','广州东风东点','LAYOUT.jpg','广州市越秀区梅东路东环中学旁边','020-10000014','440100',NULL,'周一至周日 09:30~16:30  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(33,'2','48','广州珠江新城地铁站点','LAYOUT.jpg','广州市天河区珠江新城地铁站A2出口','020-10000014','440100',NULL,'周一至周日 09:30~16:30  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(34,'2','49','广州猎德新村点','LAYOUT.jpg','广州市天河区珠江新城猎德小区祠堂旁边','020-10000014','440100',NULL,'周一至周日 09:30~16:30  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(35,'2','50','广州淘金地铁站点','LAYOUT.jpg','广州市越秀区环市中路淘金地铁站B出口','020-10000014','440100',NULL,'周一至周日 09:30~16:30  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(36,'2','51','广州客村地铁站点','LAYOUT.jpg','广州市海珠区新港东路客村地铁站A出口（港艺商务大厦旁）','020-10000014','440100',NULL,'周一至周日 09:30~16:30  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(37,'2','53','广州高铁站点','LAYOUT.jpg','广州市番禺区火车南站E区1号停车场','020-10000014','440100',NULL,'周一至周日 10:00~16:00  ');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(38,'1','124','哈尔滨长江路店','HEBCJ.jpg','哈尔滨南岗区长江路178号龙塔','0451-10000015','230100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(39,'2','4','哈尔滨太平国际机场点','LAYOUT.jpg','哈尔滨太平国际机场停车场出口处','0451-10000015','230100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(40,'2','5','哈尔滨火车站点','LAYOUT.jpg','哈尔滨火车站停车场出口处','0451-10000015','230100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(41,'2','6','哈尔滨民航大厦点','LAYOUT.jpg','哈尔滨市香坊区中山路101号民航大厦正门停车场','0451-10000015','230100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(42,'2','7','哈尔滨中央大街点','LAYOUT.jpg','哈尔滨市道里区中央大街257号（新）凯莱商务酒店正门','0451-10000015','230100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(43,'2','8','哈尔滨乐松广场点','LAYOUT.jpg','哈尔滨市香坊区乐松购物广场（屈臣氏正门）','0451-10000015','230100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(44,'1','32','杭州教工路店','hzjg.jpg','杭州市拱墅区教工路590—6号','0571-10000016','330100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(45,'2','17','杭州西城广场点','LAYOUT.jpg','文二西路西城路路口，西城路沿街。','0571-10000016','330100',NULL,'周一至周日08:30~17:00');");
		// Phone and hours are both empty strings in this row, not NULL. Row 90 also has an empty
		// phone but does have hours. Display code that checks only for NULL will show blanks for
		// these fields.
		db.execSql("INSERT INTO \"tb_store\" VALUES(46,'2','68','杭州雷格斯商务中心','LAYOUT.jpg','合作伙伴专属服务点，暂不接受普通客户预订','','330100',NULL,'');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(47,'2','15','杭州城站火车站点','LAYOUT.jpg','到达出口处（举牌接）','0571-10000016','330100',NULL,'周一至周日08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(48,'2','16','杭州黄龙体育场点','LAYOUT.jpg','东大门停车场入口处','0571-10000016','330100',NULL,'周一至周日08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(49,'1','42','合肥站西路店','hfjz.jpg','合肥市新站区站西路1号宝文国际大厦2008室','0551-1000017','340100',NULL,'08:00~20:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(50,'1','195','合肥清溪路店','LAYOUT.jpg','合肥清溪路31号翠竹园B区101栋103室','0551-1000018','340100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(51,'1','156','济南解放路店','LAYOUT.jpg','济南市解放路112号正大时代广场1003室','0531-10000019','370100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(52,'1','145','江门天福路店','LAYOUT.jpg','江门市蓬江区天福路82号101铺','0750-1000020','440700',NULL,'08:30~17:30');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(53,'1','132','江阴临港新城店','LAYOUT.jpg','江阴市珠江路201号15楼','0510-10000021','320281',NULL,'08:30~18:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(54,'1','199','昆山现代广场店','LAYOUT.jpg','昆山市伟业路18号现代广场A座2019室','0512-10000022','320587',NULL,'08:00~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(55,'1','150','南昌洪都大道店','NCHD.jpg','南昌洪都南大道365号（麦德龙斜对面）','0791－10000023','360100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(56,'1','23','南京庐山路店','njls.jpg','南京市建邺区奥体大街118号紫金西城中心01栋301-1室','02510000024-0','320100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(57,'1','187','南京黑龙江路店','LAYOUT.jpg','南京市鼓楼区黑龙江路2号蓝山国际公寓4幢101','025-10000025','320100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(58,'2','10','南京火车站点','LAYOUT.jpg','南京市玄武区龙蟠路107号?火车站停车场入口处','025-10000024','320100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(59,'2','11','南京火车南站','LAYOUT.jpg','南京火车南站出口处','025-10000024','320100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(60,'1','116','宁波曙光路店','nbch.jpg','宁波市江东区曙光路595-4号','0574-10000026','330200',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(61,'1','37','青岛四方长途站店','qdcq.jpg','青岛市市北区内蒙古路39-26','0532-1000 0027','370200',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(62,'2','59','青岛火车站','LAYOUT.jpg','青岛市市南区泰安路1号','0532-10000027-801','370200',NULL,'周一至周日：8:30—17:30');");
		// Hours formats vary even within one city. Rows 62 to 64 use full-width colons, doubled
		// dashes, and a full-width colon after the day range, while other rows use '~' or '-'. No
		// single pattern parses every row.
		db.execSql("INSERT INTO \"tb_store\" VALUES(63,'2','60','青岛流亭机场','LAYOUT.jpg','青岛市城阳区民航路','0532-10000027-801','370200',NULL,'周一至周日：8:30——17：00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(64,'2','61','青岛五四广场','LAYOUT.jpg','青岛市市南区澳门路9号','0532-10000027-801','370200',NULL,'周一至周日：8：30——17：00');");
		// Rows 65 to 90 all carry '310100'. Rows 65 to 72 are kind '1' and rows 73 to 90 are kind
		// '2'. This is the largest block for one city, so a per-city list should expect it to run
		// long.
		db.execSql("INSERT INTO \"tb_store\" VALUES(65,'1','8','上海长宁路店','shcn.jpg','上海市长宁区长宁路1387号','021-10000028','310100',NULL,'08:00~20:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(66,'1','9','上海复兴中路店','shfx.jpg','上海市卢湾区复兴中路596号','021-10000029','310100',NULL,'08:00~20:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(67,'1','10','上海张杨路店','shzy.jpg','上海市浦东新区张杨路2988号','021-10000030','310100',NULL,'08:00~20:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(68,'1','12','上海浦东机场店','shpd.jpg','浦东国际机场一号航站楼一层国内到达6号门','10000031','310100',NULL,'08:30~20:30');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(69,'1','14','上海虹桥机场店','shhq.jpg','上海市长宁区空港一路528号航友宾馆二号楼底楼大堂','021-10000032','310100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(70,'1','158','上海钦州路店','SHQZL.jpg','上海市钦州路252号','021-10000033','310100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(71,'1','162','上海广中路店','SHGZL.jpg','上海市虹口区中山北一路191号106室','021-10000034','310100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(72,'1','200','上海东安路店','LAYOUT.jpg','东安路231-239号（汽车生活广场）','021-10000035','310100',NULL,'08:30~17:00');");
		// The names in rows 73 to 77, and again in rows 116 to 119, do not begin with their city's
		// name. Grouping stores by city must use the code column, not a name prefix.
		db.execSql("INSERT INTO \"tb_store\" VALUES(73,'2','63','柯达城市之窗店（东方路）','LAYOUT.jpg','东方路585号','021-10000036','310100',NULL,'周一至周日8：30--17：00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(74,'2','64','柯达宛平店（斜土路）','LAYOUT.jpg','斜土路2389号','021-10000036','310100',NULL,'周一至周日8：30--17：00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(75,'2','65','柯达康明店（淞滨路）','LAYOUT.jpg','淞滨路108号','021-10000036','310100',NULL,'周一至周日8：30--17：00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(76,'2','66','柯达星光店（梅陇路）','LAYOUT.jpg','梅陇路283号','021-10000036','310100',NULL,'周一至周日8：30--17：00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(77,'2','67','柯达茵茵店（三泉路）','LAYOUT.jpg','三泉路427号','021-10000036','310100',NULL,'周一至周日8：30--17：00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(78,'2','27','上海虹桥高铁站点','LAYOUT.jpg','虹桥高铁站B1','021-10000032','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(79,'2','18','上海黄浦区南京路服务点','LAYOUT.jpg','南京西路，西藏路、新世界对面停车场','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(80,'2','19','上海闵行区莘庄地铁点','LAYOUT.jpg','莘庄北广场：莘建东路、地铁明珠苑对面停车场（198号）','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(81,'2','20','上海杨浦区五角场点','LAYOUT.jpg','政旦东路、近国和路口马路停车场（凯迪金融大厦对面）','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(82,'2','21','上海徐汇区万体馆点','LAYOUT.jpg','八万人体育场、三号停车场：从零陵路7号门进入','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(83,'2','22','上海浦东新区八佰伴点','LAYOUT.jpg','张杨路707号太平洋数码广场停车场（汤臣洲际大酒店旁）','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(84,'2','23','上海宝山区大华点','LAYOUT.jpg','真华路马路停车场（华灵路、大华三路中间、秦森休闲广场对面）','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(85,'2','24','上海浦东新区大拇指广场点','LAYOUT.jpg','迎春路马路停车场（证大丽笙酒店对面，近大拇指广场）','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(86,'2','25','上海静安区静安寺点','LAYOUT.jpg','常德路，铜仁路（愚园东路停车场）','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(87,'2','28','上海火车站高铁点','LAYOUT.jpg','上海站南广场','021-10000032','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(88,'2','29','上海黄浦区新天地点','LAYOUT.jpg','新天地、自忠路、太平桥花园旁停车场','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(89,'2','26','上海浦东新区龙阳路点','LAYOUT.jpg','龙阳磁悬浮、轨道站停车场，龙汇路（近白杨路）','021-10000036','310100',NULL,'周一至周日08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(90,'2','62','上海雷格斯商务中心','LAYOUT.jpg','合作伙伴专属服务点，暂不接受普通客户预订','','310100',NULL,'周一至周日：8:00-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(91,'1','69','深圳民田路店','szmt.jpg','深圳市福田区民田路购物公园北园D区109室','0755-10000037','440300',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(92,'1','118','深圳机场店','szjc.jpg','深圳市宝安国际机场B楼候机楼1层B2柜台','0755-10000038','440300',NULL,'09:00~18:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(93,'1','85','沈阳建设西路店','sybe.jpg','沈阳市铁西区建设西路18号2门','024-10000039','210100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(94,'1','19','苏州吴中西路店','szrm.jpg','苏州市吴中西路657号','0512-10000040','320500',NULL,'08:00~20:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(95,'1','192','苏州工业园区店','LAYOUT.jpg','东宏路45号圆通大厦202室（金鸡湖大道与星塘街交界）','0512--10000041','320500',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(96,'2','1','苏州火车站点','LAYOUT.jpg','苏州站出口北面，社会车辆临时停车场','0510-10000040','320500',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(97,'1','54','天津华昌道店','tjhc.jpg','天津市河东区华昌道华馨公寓32-3底商','022-10000042/38转801','120100',NULL,'08:00~20:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(98,'1','166','天津塘沽店','TJTG.jpg','天津市塘沽津塘公路水景花都1-S2','022-10000043','120100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(99,'1','27','无锡长江北路店','wxcj.jpg','无锡市新区长江北路2号-2(科技文化长廊10号)','0510-10000044','320200',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(100,'2','54','无锡新区希尔顿逸林酒店点','LAYOUT.jpg','无锡新区高浪路19号','0510-10000044','320200',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(101,'1','60','武汉马场角路店','whly.jpg','武汉市江汉区马场角路51号钻石公寓1楼','027-10000045','420100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(102,'1','194','武汉紫阳东路店','LAYOUT.jpg','武汉紫阳东路81附16号','027-10000046','420100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(103,'2','55','武汉天河机场服务点','LAYOUT.jpg','武汉天河机场','027-10000047、027-10000048-800','420100',NULL,'周一到周日：8:30--17:30');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(104,'2','56','武汉汉口火车站服务点','LAYOUT.jpg','武汉汉口火车站','027-10000047、027-10000048-800','420100',NULL,'周一到周日：8:30--17:30');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(105,'1','104','西安小寨东路店','xaxz.jpg','西安市雁塔区小寨东路慈恩镇B109','029-1000 0049','610100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(106,'1','186','西安北郊未央路店','LAYOUT.jpg','西安未央路未央立交东南角海联大厦1-2401室','029-10000050','610100',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(107,'2','12','西安咸阳机场点','LAYOUT.jpg','咸阳国际机场停车场（T2航站楼南广场）','029 10000051；13500000052','610100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(108,'2','13','西安城中火车站服务点','LAYOUT.jpg','西安市火车站南广场德克士地下停车场','029 10000051；13500000052','610100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(109,'2','14','西安城中索菲特酒店服务点','LAYOUT.jpg','西安市新城广场索菲特酒店西区停车场','029 10000051；13500000052','610100',NULL,'周一至周日 08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(110,'1','133','厦门新景中心店','XMXY.jpg','厦门市思明区嘉禾路23号新景中心B座716室','0592-1000053','350200',NULL,'08:30~17:30');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(111,'1','178','厦门机场店','LAYOUT.jpg','厦门机场国内到达出口','0592-1000054','350200',NULL,'08:30~20:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(112,'1','184','厦门仙岳路店','LAYOUT.jpg','厦门市湖里区仙岳路1965号店面','0592-1000055','350200',NULL,'08:30~17:30');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(113,'1','168','徐州淮海店','XZHH.jpg','江苏省徐州市淮海西路270号苏豪时代广场1号楼706室','0516-10000056','320300',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(114,'1','151','中山东镇大道店','GZZS.jpg','中山市火炬开发区张家边东镇大道2号金怡大厦617','0760-10000057','442000',NULL,'08:30~17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(115,'1','110','重庆金渝大道店','cqjy.jpg','重庆市北部新区金渝大道99号','023-10000058','500100',NULL,'08:30~17:00');");
		// These four kind '2' rows, ids 116 to 119, share '500100' and one phone text with an
		// extension. A phone number is not unique to a store and cannot be used to tell stores
		// apart.
		db.execSql("INSERT INTO \"tb_store\" VALUES(116,'2','70','江北国际机场服务点','LAYOUT.jpg','江北国际机场停车场','023-10000058-801','500100',NULL,'周一至周日：08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(117,'2','71','解放碑CBD服务点','LAYOUT.jpg','解放碑大都会停车库','023-10000058-801','500100',NULL,'周一至周日：08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(118,'2','72','龙头寺火车北站服务点','LAYOUT.jpg','龙头寺火车站地下停车场','023-10000058-801','500100',NULL,'周一至周日：08:30-17:00');");
		db.execSql("INSERT INTO \"tb_store\" VALUES(119,'2','73','南坪万达广场服务点','LAYOUT.jpg','万达广场地下停车场','023-10000058-801','500100',NULL,'周一至周日：08:30-17:00');");
		// The last store, id 120, uses '440400', the code of 珠海市 (tb_city id 36), which ends the
		// city-ordered run.
		db.execSql("INSERT INTO \"tb_store\" VALUES(120,'1','191','珠海明珠南路店','LAYOUT.jpg','珠海市明珠南路华业大厦2158号904室','0756--1000059','440400',NULL,'08:30~17:30');");
		// Closes the helper once all three tables have been sent their rows. The helper is not
		// used after this, so any later database work needs a new DBHelper.
		db.close();
		// Writes a verbose log entry under the tag 提示, with a message saying that initialising all
		// data is finished. It is reached only after every insert and close() have returned.
		Log.v("提示","初始化所有数据完毕");
	}
}
