package com.calverex.dimencompat;

public final class R {

    private R() {}

    public static final class dimen {

        private dimen() {}

        public static int thing_dp_0 = 2131165910;

        public static int thing_dp_0_5 = 2131165911;

        public static int thing_dp_1 = 2131165912;

        public static int thing_dp_10 = 2131165913;

        public static int thing_dp_100 = 2131165914;

        public static int thing_dp_100_minus = 2131165915;

        public static int thing_dp_101 = 2131165916;

        public static int thing_dp_102 = 2131165917;

        public static int thing_dp_103 = 2131165918;

        public static int thing_dp_104 = 2131165919;

        public static int thing_dp_105 = 2131165920;

        public static int thing_dp_106 = 2131165921;

        public static int thing_dp_107 = 2131165922;

        public static int thing_dp_108 = 2131165923;

        public static int thing_dp_109 = 2131165924;

        public static int thing_dp_10_minus = 2131165925;

        public static int thing_dp_11 = 2131165926;

        public static int thing_dp_110 = 2131165927;

        public static int thing_dp_111 = 2131165928;

        public static int thing_dp_112 = 2131165929;

        public static int thing_dp_113 = 2131165930;

        public static int thing_dp_114 = 2131165931;

        public static int thing_dp_115 = 2131165932;

        public static int thing_dp_116 = 2131165933;

        public static int thing_dp_117 = 2131165934;

        public static int thing_dp_118 = 2131165935;

        public static int thing_dp_119 = 2131165936;

        public static int thing_dp_11_minus = 2131165937;

        public static int thing_dp_12 = 2131165938;

        public static int thing_dp_120 = 2131165939;

        public static int thing_dp_121 = 2131165940;

        public static int thing_dp_122 = 2131165941;

        public static int thing_dp_123 = 2131165942;

        public static int thing_dp_124 = 2131165943;

        public static int thing_dp_125 = 2131165944;

        public static int thing_dp_126 = 2131165945;

        public static int thing_dp_127 = 2131165946;

        public static int thing_dp_128 = 2131165947;

        public static int thing_dp_129 = 2131165948;

        public static int thing_dp_12_minus = 2131165949;

        public static int thing_dp_13 = 2131165950;

        public static int thing_dp_130 = 2131165951;

        public static int thing_dp_131 = 2131165952;

        public static int thing_dp_132 = 2131165953;

        public static int thing_dp_133 = 2131165954;

        public static int thing_dp_134 = 2131165955;

        public static int thing_dp_135 = 2131165956;

        public static int thing_dp_136 = 2131165957;

        public static int thing_dp_137 = 2131165958;

        public static int thing_dp_138 = 2131165959;

        public static int thing_dp_139 = 2131165960;

        public static int thing_dp_13_minus = 2131165961;

        public static int thing_dp_14 = 2131165962;

        public static int thing_dp_140 = 2131165963;

        public static int thing_dp_141 = 2131165964;

        public static int thing_dp_142 = 2131165965;

        public static int thing_dp_143 = 2131165966;

        public static int thing_dp_144 = 2131165967;

        public static int thing_dp_145 = 2131165968;

        public static int thing_dp_146 = 2131165969;

        public static int thing_dp_147 = 2131165970;

        public static int thing_dp_148 = 2131165971;

        public static int thing_dp_149 = 2131165972;

        public static int thing_dp_14_minus = 2131165973;

        public static int thing_dp_15 = 2131165974;

        public static int thing_dp_150 = 2131165975;

        public static int thing_dp_151 = 2131165976;

        public static int thing_dp_152 = 2131165977;

        public static int thing_dp_153 = 2131165978;

        public static int thing_dp_154 = 2131165979;

        public static int thing_dp_155 = 2131165980;

        public static int thing_dp_156 = 2131165981;

        public static int thing_dp_157 = 2131165982;

        public static int thing_dp_158 = 2131165983;

        public static int thing_dp_159 = 2131165984;

        public static int thing_dp_15_minus = 2131165985;

        public static int thing_dp_16 = 2131165986;

        public static int thing_dp_160 = 2131165987;

        public static int thing_dp_161 = 2131165988;

        public static int thing_dp_162 = 2131165989;

        public static int thing_dp_163 = 2131165990;

        public static int thing_dp_164 = 2131165991;

        public static int thing_dp_165 = 2131165992;

        public static int thing_dp_166 = 2131165993;

        public static int thing_dp_167 = 2131165994;

        public static int thing_dp_168 = 2131165995;

        public static int thing_dp_169 = 2131165996;

        public static int thing_dp_16_minus = 2131165997;

        public static int thing_dp_17 = 2131165998;

        public static int thing_dp_170 = 2131165999;

        public static int thing_dp_171 = 2131166000;

        public static int thing_dp_172 = 2131166001;

        public static int thing_dp_173 = 2131166002;

        public static int thing_dp_174 = 2131166003;

        public static int thing_dp_175 = 2131166004;

        public static int thing_dp_176 = 2131166005;

        public static int thing_dp_177 = 2131166006;

        public static int thing_dp_178 = 2131166007;

        public static int thing_dp_179 = 2131166008;

        public static int thing_dp_17_minus = 2131166009;

        public static int thing_dp_18 = 2131166010;

        public static int thing_dp_180 = 2131166011;

        public static int thing_dp_181 = 2131166012;

        public static int thing_dp_182 = 2131166013;

        public static int thing_dp_183 = 2131166014;

        public static int thing_dp_184 = 2131166015;

        public static int thing_dp_185 = 2131166016;

        public static int thing_dp_186 = 2131166017;

        public static int thing_dp_187 = 2131166018;

        public static int thing_dp_188 = 2131166019;

        public static int thing_dp_189 = 2131166020;

        public static int thing_dp_18_minus = 2131166021;

        public static int thing_dp_19 = 2131166022;

        public static int thing_dp_190 = 2131166023;

        public static int thing_dp_191 = 2131166024;

        public static int thing_dp_192 = 2131166025;

        public static int thing_dp_193 = 2131166026;

        public static int thing_dp_194 = 2131166027;

        public static int thing_dp_195 = 2131166028;

        public static int thing_dp_196 = 2131166029;

        public static int thing_dp_197 = 2131166030;

        public static int thing_dp_198 = 2131166031;

        public static int thing_dp_199 = 2131166032;

        public static int thing_dp_19_minus = 2131166033;

        public static int thing_dp_1_minus = 2131166034;

        public static int thing_dp_2 = 2131166035;

        public static int thing_dp_20 = 2131166036;

        public static int thing_dp_200 = 2131166037;

        public static int thing_dp_201 = 2131166038;

        public static int thing_dp_202 = 2131166039;

        public static int thing_dp_203 = 2131166040;

        public static int thing_dp_204 = 2131166041;

        public static int thing_dp_205 = 2131166042;

        public static int thing_dp_206 = 2131166043;

        public static int thing_dp_207 = 2131166044;

        public static int thing_dp_208 = 2131166045;

        public static int thing_dp_209 = 2131166046;

        public static int thing_dp_20_minus = 2131166047;

        public static int thing_dp_21 = 2131166048;

        public static int thing_dp_210 = 2131166049;

        public static int thing_dp_211 = 2131166050;

        public static int thing_dp_212 = 2131166051;

        public static int thing_dp_213 = 2131166052;

        public static int thing_dp_214 = 2131166053;

        public static int thing_dp_215 = 2131166054;

        public static int thing_dp_216 = 2131166055;

        public static int thing_dp_217 = 2131166056;

        public static int thing_dp_218 = 2131166057;

        public static int thing_dp_219 = 2131166058;

        public static int thing_dp_21_minus = 2131166059;

        public static int thing_dp_22 = 2131166060;

        public static int thing_dp_220 = 2131166061;

        public static int thing_dp_221 = 2131166062;

        public static int thing_dp_222 = 2131166063;

        public static int thing_dp_223 = 2131166064;

        public static int thing_dp_224 = 2131166065;

        public static int thing_dp_225 = 2131166066;

        public static int thing_dp_226 = 2131166067;

        public static int thing_dp_227 = 2131166068;

        public static int thing_dp_228 = 2131166069;

        public static int thing_dp_229 = 2131166070;

        public static int thing_dp_22_minus = 2131166071;

        public static int thing_dp_23 = 2131166072;

        public static int thing_dp_230 = 2131166073;

        public static int thing_dp_231 = 2131166074;

        public static int thing_dp_232 = 2131166075;

        public static int thing_dp_233 = 2131166076;

        public static int thing_dp_234 = 2131166077;

        public static int thing_dp_235 = 2131166078;

        public static int thing_dp_236 = 2131166079;

        public static int thing_dp_237 = 2131166080;

        public static int thing_dp_238 = 2131166081;

        public static int thing_dp_239 = 2131166082;

        public static int thing_dp_23_minus = 2131166083;

        public static int thing_dp_24 = 2131166084;

        public static int thing_dp_240 = 2131166085;

        public static int thing_dp_241 = 2131166086;

        public static int thing_dp_242 = 2131166087;

        public static int thing_dp_243 = 2131166088;

        public static int thing_dp_244 = 2131166089;

        public static int thing_dp_245 = 2131166090;

        public static int thing_dp_246 = 2131166091;

        public static int thing_dp_247 = 2131166092;

        public static int thing_dp_248 = 2131166093;

        public static int thing_dp_249 = 2131166094;

        public static int thing_dp_24_minus = 2131166095;

        public static int thing_dp_25 = 2131166096;

        public static int thing_dp_250 = 2131166097;

        public static int thing_dp_251 = 2131166098;

        public static int thing_dp_252 = 2131166099;

        public static int thing_dp_253 = 2131166100;

        public static int thing_dp_254 = 2131166101;

        public static int thing_dp_255 = 2131166102;

        public static int thing_dp_256 = 2131166103;

        public static int thing_dp_257 = 2131166104;

        public static int thing_dp_258 = 2131166105;

        public static int thing_dp_259 = 2131166106;

        public static int thing_dp_25_minus = 2131166107;

        public static int thing_dp_26 = 2131166108;

        public static int thing_dp_260 = 2131166109;

        public static int thing_dp_261 = 2131166110;

        public static int thing_dp_262 = 2131166111;

        public static int thing_dp_263 = 2131166112;

        public static int thing_dp_264 = 2131166113;

        public static int thing_dp_265 = 2131166114;

        public static int thing_dp_266 = 2131166115;

        public static int thing_dp_267 = 2131166116;

        public static int thing_dp_268 = 2131166117;

        public static int thing_dp_269 = 2131166118;

        public static int thing_dp_26_minus = 2131166119;

        public static int thing_dp_27 = 2131166120;

        public static int thing_dp_270 = 2131166121;

        public static int thing_dp_271 = 2131166122;

        public static int thing_dp_272 = 2131166123;

        public static int thing_dp_273 = 2131166124;

        public static int thing_dp_274 = 2131166125;

        public static int thing_dp_275 = 2131166126;

        public static int thing_dp_276 = 2131166127;

        public static int thing_dp_277 = 2131166128;

        public static int thing_dp_278 = 2131166129;

        public static int thing_dp_279 = 2131166130;

        public static int thing_dp_27_minus = 2131166131;

        public static int thing_dp_28 = 2131166132;

        public static int thing_dp_280 = 2131166133;

        public static int thing_dp_281 = 2131166134;

        public static int thing_dp_282 = 2131166135;

        public static int thing_dp_283 = 2131166136;

        public static int thing_dp_284 = 2131166137;

        public static int thing_dp_285 = 2131166138;

        public static int thing_dp_286 = 2131166139;

        public static int thing_dp_287 = 2131166140;

        public static int thing_dp_288 = 2131166141;

        public static int thing_dp_289 = 2131166142;

        public static int thing_dp_28_minus = 2131166143;

        public static int thing_dp_29 = 2131166144;

        public static int thing_dp_290 = 2131166145;

        public static int thing_dp_291 = 2131166146;

        public static int thing_dp_292 = 2131166147;

        public static int thing_dp_293 = 2131166148;

        public static int thing_dp_294 = 2131166149;

        public static int thing_dp_295 = 2131166150;

        public static int thing_dp_296 = 2131166151;

        public static int thing_dp_297 = 2131166152;

        public static int thing_dp_298 = 2131166153;

        public static int thing_dp_299 = 2131166154;

        public static int thing_dp_29_minus = 2131166155;

        public static int thing_dp_2_minus = 2131166156;

        public static int thing_dp_3 = 2131166157;

        public static int thing_dp_30 = 2131166158;

        public static int thing_dp_300 = 2131166159;

        public static int thing_dp_301 = 2131166160;

        public static int thing_dp_302 = 2131166161;

        public static int thing_dp_303 = 2131166162;

        public static int thing_dp_304 = 2131166163;

        public static int thing_dp_305 = 2131166164;

        public static int thing_dp_306 = 2131166165;

        public static int thing_dp_307 = 2131166166;

        public static int thing_dp_308 = 2131166167;

        public static int thing_dp_309 = 2131166168;

        public static int thing_dp_30_minus = 2131166169;

        public static int thing_dp_31 = 2131166170;

        public static int thing_dp_310 = 2131166171;

        public static int thing_dp_311 = 2131166172;

        public static int thing_dp_312 = 2131166173;

        public static int thing_dp_313 = 2131166174;

        public static int thing_dp_314 = 2131166175;

        public static int thing_dp_315 = 2131166176;

        public static int thing_dp_316 = 2131166177;

        public static int thing_dp_317 = 2131166178;

        public static int thing_dp_318 = 2131166179;

        public static int thing_dp_319 = 2131166180;

        public static int thing_dp_31_minus = 2131166181;

        public static int thing_dp_32 = 2131166182;

        public static int thing_dp_320 = 2131166183;

        public static int thing_dp_321 = 2131166184;

        public static int thing_dp_322 = 2131166185;

        public static int thing_dp_323 = 2131166186;

        public static int thing_dp_324 = 2131166187;

        public static int thing_dp_325 = 2131166188;

        public static int thing_dp_326 = 2131166189;

        public static int thing_dp_327 = 2131166190;

        public static int thing_dp_328 = 2131166191;

        public static int thing_dp_329 = 2131166192;

        public static int thing_dp_32_minus = 2131166193;

        public static int thing_dp_33 = 2131166194;

        public static int thing_dp_330 = 2131166195;

        public static int thing_dp_331 = 2131166196;

        public static int thing_dp_332 = 2131166197;

        public static int thing_dp_333 = 2131166198;

        public static int thing_dp_334 = 2131166199;

        public static int thing_dp_335 = 2131166200;

        public static int thing_dp_336 = 2131166201;

        public static int thing_dp_337 = 2131166202;

        public static int thing_dp_338 = 2131166203;

        public static int thing_dp_339 = 2131166204;

        public static int thing_dp_33_minus = 2131166205;

        public static int thing_dp_34 = 2131166206;

        public static int thing_dp_340 = 2131166207;

        public static int thing_dp_341 = 2131166208;

        public static int thing_dp_342 = 2131166209;

        public static int thing_dp_343 = 2131166210;

        public static int thing_dp_344 = 2131166211;

        public static int thing_dp_345 = 2131166212;

        public static int thing_dp_346 = 2131166213;

        public static int thing_dp_347 = 2131166214;

        public static int thing_dp_348 = 2131166215;

        public static int thing_dp_349 = 2131166216;

        public static int thing_dp_34_minus = 2131166217;

        public static int thing_dp_35 = 2131166218;

        public static int thing_dp_350 = 2131166219;

        public static int thing_dp_351 = 2131166220;

        public static int thing_dp_352 = 2131166221;

        public static int thing_dp_353 = 2131166222;

        public static int thing_dp_354 = 2131166223;

        public static int thing_dp_355 = 2131166224;

        public static int thing_dp_356 = 2131166225;

        public static int thing_dp_357 = 2131166226;

        public static int thing_dp_358 = 2131166227;

        public static int thing_dp_359 = 2131166228;

        public static int thing_dp_35_minus = 2131166229;

        public static int thing_dp_36 = 2131166230;

        public static int thing_dp_360 = 2131166231;

        public static int thing_dp_361 = 2131166232;

        public static int thing_dp_362 = 2131166233;

        public static int thing_dp_363 = 2131166234;

        public static int thing_dp_364 = 2131166235;

        public static int thing_dp_365 = 2131166236;

        public static int thing_dp_366 = 2131166237;

        public static int thing_dp_367 = 2131166238;

        public static int thing_dp_368 = 2131166239;

        public static int thing_dp_369 = 2131166240;

        public static int thing_dp_36_minus = 2131166241;

        public static int thing_dp_37 = 2131166242;

        public static int thing_dp_370 = 2131166243;

        public static int thing_dp_371 = 2131166244;

        public static int thing_dp_372 = 2131166245;

        public static int thing_dp_373 = 2131166246;

        public static int thing_dp_374 = 2131166247;

        public static int thing_dp_375 = 2131166248;

        public static int thing_dp_376 = 2131166249;

        public static int thing_dp_377 = 2131166250;

        public static int thing_dp_378 = 2131166251;

        public static int thing_dp_379 = 2131166252;

        public static int thing_dp_37_minus = 2131166253;

        public static int thing_dp_38 = 2131166254;

        public static int thing_dp_380 = 2131166255;

        public static int thing_dp_381 = 2131166256;

        public static int thing_dp_382 = 2131166257;

        public static int thing_dp_383 = 2131166258;

        public static int thing_dp_384 = 2131166259;

        public static int thing_dp_385 = 2131166260;

        public static int thing_dp_386 = 2131166261;

        public static int thing_dp_387 = 2131166262;

        public static int thing_dp_388 = 2131166263;

        public static int thing_dp_389 = 2131166264;

        public static int thing_dp_38_minus = 2131166265;

        public static int thing_dp_39 = 2131166266;

        public static int thing_dp_390 = 2131166267;

        public static int thing_dp_391 = 2131166268;

        public static int thing_dp_392 = 2131166269;

        public static int thing_dp_393 = 2131166270;

        public static int thing_dp_394 = 2131166271;

        public static int thing_dp_395 = 2131166272;

        public static int thing_dp_396 = 2131166273;

        public static int thing_dp_397 = 2131166274;

        public static int thing_dp_398 = 2131166275;

        public static int thing_dp_399 = 2131166276;

        public static int thing_dp_39_minus = 2131166277;

        public static int thing_dp_3_minus = 2131166278;

        public static int thing_dp_4 = 2131166279;

        public static int thing_dp_40 = 2131166280;

        public static int thing_dp_400 = 2131166281;

        public static int thing_dp_401 = 2131166282;

        public static int thing_dp_402 = 2131166283;

        public static int thing_dp_403 = 2131166284;

        public static int thing_dp_404 = 2131166285;

        public static int thing_dp_405 = 2131166286;

        public static int thing_dp_406 = 2131166287;

        public static int thing_dp_407 = 2131166288;

        public static int thing_dp_408 = 2131166289;

        public static int thing_dp_409 = 2131166290;

        public static int thing_dp_40_minus = 2131166291;

        public static int thing_dp_41 = 2131166292;

        public static int thing_dp_410 = 2131166293;

        public static int thing_dp_411 = 2131166294;

        public static int thing_dp_412 = 2131166295;

        public static int thing_dp_413 = 2131166296;

        public static int thing_dp_414 = 2131166297;

        public static int thing_dp_415 = 2131166298;

        public static int thing_dp_416 = 2131166299;

        public static int thing_dp_417 = 2131166300;

        public static int thing_dp_418 = 2131166301;

        public static int thing_dp_419 = 2131166302;

        public static int thing_dp_41_minus = 2131166303;

        public static int thing_dp_42 = 2131166304;

        public static int thing_dp_420 = 2131166305;

        public static int thing_dp_421 = 2131166306;

        public static int thing_dp_422 = 2131166307;

        public static int thing_dp_423 = 2131166308;

        public static int thing_dp_424 = 2131166309;

        public static int thing_dp_425 = 2131166310;

        public static int thing_dp_426 = 2131166311;

        public static int thing_dp_427 = 2131166312;

        public static int thing_dp_428 = 2131166313;

        public static int thing_dp_429 = 2131166314;

        public static int thing_dp_42_minus = 2131166315;

        public static int thing_dp_43 = 2131166316;

        public static int thing_dp_430 = 2131166317;

        public static int thing_dp_431 = 2131166318;

        public static int thing_dp_432 = 2131166319;

        public static int thing_dp_433 = 2131166320;

        public static int thing_dp_434 = 2131166321;

        public static int thing_dp_435 = 2131166322;

        public static int thing_dp_436 = 2131166323;

        public static int thing_dp_437 = 2131166324;

        public static int thing_dp_438 = 2131166325;

        public static int thing_dp_439 = 2131166326;

        public static int thing_dp_43_minus = 2131166327;

        public static int thing_dp_44 = 2131166328;

        public static int thing_dp_440 = 2131166329;

        public static int thing_dp_441 = 2131166330;

        public static int thing_dp_442 = 2131166331;

        public static int thing_dp_443 = 2131166332;

        public static int thing_dp_444 = 2131166333;

        public static int thing_dp_445 = 2131166334;

        public static int thing_dp_446 = 2131166335;

        public static int thing_dp_447 = 2131166336;

        public static int thing_dp_448 = 2131166337;

        public static int thing_dp_449 = 2131166338;

        public static int thing_dp_44_minus = 2131166339;

        public static int thing_dp_45 = 2131166340;

        public static int thing_dp_450 = 2131166341;

        public static int thing_dp_451 = 2131166342;

        public static int thing_dp_452 = 2131166343;

        public static int thing_dp_453 = 2131166344;

        public static int thing_dp_454 = 2131166345;

        public static int thing_dp_455 = 2131166346;

        public static int thing_dp_456 = 2131166347;

        public static int thing_dp_457 = 2131166348;

        public static int thing_dp_458 = 2131166349;

        public static int thing_dp_459 = 2131166350;

        public static int thing_dp_45_minus = 2131166351;

        public static int thing_dp_46 = 2131166352;

        public static int thing_dp_460 = 2131166353;

        public static int thing_dp_461 = 2131166354;

        public static int thing_dp_462 = 2131166355;

        public static int thing_dp_463 = 2131166356;

        public static int thing_dp_464 = 2131166357;

        public static int thing_dp_465 = 2131166358;

        public static int thing_dp_466 = 2131166359;

        public static int thing_dp_467 = 2131166360;

        public static int thing_dp_468 = 2131166361;

        public static int thing_dp_469 = 2131166362;

        public static int thing_dp_46_minus = 2131166363;

        public static int thing_dp_47 = 2131166364;

        public static int thing_dp_470 = 2131166365;

        public static int thing_dp_471 = 2131166366;

        public static int thing_dp_472 = 2131166367;

        public static int thing_dp_473 = 2131166368;

        public static int thing_dp_474 = 2131166369;

        public static int thing_dp_475 = 2131166370;

        public static int thing_dp_476 = 2131166371;

        public static int thing_dp_477 = 2131166372;

        public static int thing_dp_478 = 2131166373;

        public static int thing_dp_479 = 2131166374;

        public static int thing_dp_47_minus = 2131166375;

        public static int thing_dp_48 = 2131166376;

        public static int thing_dp_480 = 2131166377;

        public static int thing_dp_481 = 2131166378;

        public static int thing_dp_482 = 2131166379;

        public static int thing_dp_483 = 2131166380;

        public static int thing_dp_484 = 2131166381;

        public static int thing_dp_485 = 2131166382;

        public static int thing_dp_486 = 2131166383;

        public static int thing_dp_487 = 2131166384;

        public static int thing_dp_488 = 2131166385;

        public static int thing_dp_489 = 2131166386;

        public static int thing_dp_48_minus = 2131166387;

        public static int thing_dp_49 = 2131166388;

        public static int thing_dp_490 = 2131166389;

        public static int thing_dp_491 = 2131166390;

        public static int thing_dp_492 = 2131166391;

        public static int thing_dp_493 = 2131166392;

        public static int thing_dp_494 = 2131166393;

        public static int thing_dp_495 = 2131166394;

        public static int thing_dp_496 = 2131166395;

        public static int thing_dp_497 = 2131166396;

        public static int thing_dp_498 = 2131166397;

        public static int thing_dp_499 = 2131166398;

        public static int thing_dp_49_minus = 2131166399;

        public static int thing_dp_4_minus = 2131166400;

        public static int thing_dp_5 = 2131166401;

        public static int thing_dp_50 = 2131166402;

        public static int thing_dp_500 = 2131166403;

        public static int thing_dp_50_minus = 2131166404;

        public static int thing_dp_51 = 2131166405;

        public static int thing_dp_51_minus = 2131166406;

        public static int thing_dp_52 = 2131166407;

        public static int thing_dp_52_minus = 2131166408;

        public static int thing_dp_53 = 2131166409;

        public static int thing_dp_53_minus = 2131166410;

        public static int thing_dp_54 = 2131166411;

        public static int thing_dp_54_minus = 2131166412;

        public static int thing_dp_55 = 2131166413;

        public static int thing_dp_55_minus = 2131166414;

        public static int thing_dp_56 = 2131166415;

        public static int thing_dp_56_minus = 2131166416;

        public static int thing_dp_57 = 2131166417;

        public static int thing_dp_57_minus = 2131166418;

        public static int thing_dp_58 = 2131166419;

        public static int thing_dp_58_minus = 2131166420;

        public static int thing_dp_59 = 2131166421;

        public static int thing_dp_59_minus = 2131166422;

        public static int thing_dp_5_minus = 2131166423;

        public static int thing_dp_6 = 2131166424;

        public static int thing_dp_60 = 2131166425;

        public static int thing_dp_60_minus = 2131166426;

        public static int thing_dp_61 = 2131166427;

        public static int thing_dp_61_minus = 2131166428;

        public static int thing_dp_62 = 2131166429;

        public static int thing_dp_62_minus = 2131166430;

        public static int thing_dp_63 = 2131166431;

        public static int thing_dp_63_minus = 2131166432;

        public static int thing_dp_64 = 2131166433;

        public static int thing_dp_64_minus = 2131166434;

        public static int thing_dp_65 = 2131166435;

        public static int thing_dp_65_minus = 2131166436;

        public static int thing_dp_66 = 2131166437;

        public static int thing_dp_66_minus = 2131166438;

        public static int thing_dp_67 = 2131166439;

        public static int thing_dp_67_minus = 2131166440;

        public static int thing_dp_68 = 2131166441;

        public static int thing_dp_68_minus = 2131166442;

        public static int thing_dp_69 = 2131166443;

        public static int thing_dp_69_minus = 2131166444;

        public static int thing_dp_6_minus = 2131166445;

        public static int thing_dp_7 = 2131166446;

        public static int thing_dp_70 = 2131166447;

        public static int thing_dp_70_minus = 2131166448;

        public static int thing_dp_71 = 2131166449;

        public static int thing_dp_71_minus = 2131166450;

        public static int thing_dp_72 = 2131166451;

        public static int thing_dp_72_minus = 2131166452;

        public static int thing_dp_73 = 2131166453;

        public static int thing_dp_73_minus = 2131166454;

        public static int thing_dp_74 = 2131166455;

        public static int thing_dp_74_minus = 2131166456;

        public static int thing_dp_75 = 2131166457;

        public static int thing_dp_75_minus = 2131166458;

        public static int thing_dp_76 = 2131166459;

        public static int thing_dp_76_minus = 2131166460;

        public static int thing_dp_77 = 2131166461;

        public static int thing_dp_77_minus = 2131166462;

        public static int thing_dp_78 = 2131166463;

        public static int thing_dp_78_minus = 2131166464;

        public static int thing_dp_79 = 2131166465;

        public static int thing_dp_79_minus = 2131166466;

        public static int thing_dp_7_minus = 2131166467;

        public static int thing_dp_8 = 2131166468;

        public static int thing_dp_80 = 2131166469;

        public static int thing_dp_80_minus = 2131166470;

        public static int thing_dp_81 = 2131166471;

        public static int thing_dp_81_minus = 2131166472;

        public static int thing_dp_82 = 2131166473;

        public static int thing_dp_82_minus = 2131166474;

        public static int thing_dp_83 = 2131166475;

        public static int thing_dp_83_minus = 2131166476;

        public static int thing_dp_84 = 2131166477;

        public static int thing_dp_84_minus = 2131166478;

        public static int thing_dp_85 = 2131166479;

        public static int thing_dp_85_minus = 2131166480;

        public static int thing_dp_86 = 2131166481;

        public static int thing_dp_86_minus = 2131166482;

        public static int thing_dp_87 = 2131166483;

        public static int thing_dp_87_minus = 2131166484;

        public static int thing_dp_88 = 2131166485;

        public static int thing_dp_88_minus = 2131166486;

        public static int thing_dp_89 = 2131166487;

        public static int thing_dp_89_minus = 2131166488;

        public static int thing_dp_8_minus = 2131166489;

        public static int thing_dp_9 = 2131166490;

        public static int thing_dp_90 = 2131166491;

        public static int thing_dp_90_minus = 2131166492;

        public static int thing_dp_91 = 2131166493;

        public static int thing_dp_91_minus = 2131166494;

        public static int thing_dp_92 = 2131166495;

        public static int thing_dp_92_minus = 2131166496;

        public static int thing_dp_93 = 2131166497;

        public static int thing_dp_93_minus = 2131166498;

        public static int thing_dp_94 = 2131166499;

        public static int thing_dp_94_minus = 2131166500;

        public static int thing_dp_95 = 2131166501;

        public static int thing_dp_95_minus = 2131166502;

        public static int thing_dp_96 = 2131166503;

        public static int thing_dp_96_minus = 2131166504;

        public static int thing_dp_97 = 2131166505;

        public static int thing_dp_97_minus = 2131166506;

        public static int thing_dp_98 = 2131166507;

        public static int thing_dp_98_minus = 2131166508;

        public static int thing_dp_99 = 2131166509;

        public static int thing_dp_99_minus = 2131166510;

        public static int thing_dp_9_minus = 2131166511;

        public static int thing_sp_10 = 2131166616;

        public static int thing_sp_11 = 2131166617;

        public static int thing_sp_12 = 2131166618;

        public static int thing_sp_13 = 2131166619;

        public static int thing_sp_14 = 2131166620;

        public static int thing_sp_15 = 2131166621;

        public static int thing_sp_16 = 2131166622;

        public static int thing_sp_17 = 2131166623;

        public static int thing_sp_18 = 2131166624;

        public static int thing_sp_19 = 2131166625;

        public static int thing_sp_20 = 2131166626;

        public static int thing_sp_21 = 2131166627;

        public static int thing_sp_22 = 2131166628;

        public static int thing_sp_23 = 2131166629;

        public static int thing_sp_24 = 2131166630;

        public static int thing_sp_25 = 2131166631;

        public static int thing_sp_26 = 2131166632;

        public static int thing_sp_27 = 2131166633;

        public static int thing_sp_28 = 2131166634;

        public static int thing_sp_29 = 2131166635;

        public static int thing_sp_30 = 2131166636;

        public static int thing_sp_31 = 2131166637;

        public static int thing_sp_32 = 2131166638;

        public static int thing_sp_33 = 2131166639;

        public static int thing_sp_34 = 2131166640;

        public static int thing_sp_35 = 2131166641;

        public static int thing_sp_36 = 2131166642;

        public static int thing_sp_37 = 2131166643;

        public static int thing_sp_38 = 2131166644;

        public static int thing_sp_39 = 2131166645;

        public static int thing_sp_40 = 2131166646;

        public static int thing_sp_41 = 2131166647;

        public static int thing_sp_42 = 2131166648;

        public static int thing_sp_43 = 2131166649;

        public static int thing_sp_44 = 2131166650;

        public static int thing_sp_45 = 2131166651;

        public static int thing_sp_46 = 2131166652;

        public static int thing_sp_47 = 2131166653;

        public static int thing_sp_48 = 2131166654;

        public static int thing_sp_49 = 2131166655;

        public static int thing_sp_50 = 2131166656;

        public static int thing_sp_51 = 2131166657;

        public static int thing_sp_52 = 2131166658;

        public static int thing_sp_53 = 2131166659;

        public static int thing_sp_54 = 2131166660;

        public static int thing_sp_55 = 2131166661;

        public static int thing_sp_9 = 2131166662;
    }
}
