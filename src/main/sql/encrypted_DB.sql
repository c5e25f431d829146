-- The bundled verb database. The build turns it into the asset encrypted_DB with sqlite3.
-- Cells: '<' and '>' around the ending with '_' between persons, or HTML with <p> and <b>.
-- partir has no GERONDIF row, so its gérondif card is hidden.
CREATE TABLE VERBES (id INTEGER PRIMARY KEY, verbe TEXT NOT NULL);
INSERT INTO VERBES VALUES (1, 'aimer');
INSERT INTO VERBES VALUES (2, 'aller');
INSERT INTO VERBES VALUES (3, 'parler');
INSERT INTO VERBES VALUES (4, 'partir');

CREATE TABLE INDICATIF (id INTEGER PRIMARY KEY REFERENCES VERBES(id), present TEXT NOT NULL, passe_compose TEXT NOT NULL, imparfait TEXT NOT NULL, plus_que_parfait TEXT NOT NULL, passe_simple TEXT NOT NULL, passe_anterieur TEXT NOT NULL, futur_simple TEXT NOT NULL, futur_anterieur TEXT NOT NULL);
INSERT INTO INDICATIF VALUES (1,
  'j''aim<e>_tu aim<es>_il aim<e>_nous aim<ons>_vous aim<ez>_ils aim<ent>',
  'j''ai aim<é>_tu as aim<é>_il a aim<é>_nous avons aim<é>_vous avez aim<é>_ils ont aim<é>',
  'j''aim<ais>_tu aim<ais>_il aim<ait>_nous aim<ions>_vous aim<iez>_ils aim<aient>',
  'j''avais aim<é>_tu avais aim<é>_il avait aim<é>_nous avions aim<é>_vous aviez aim<é>_ils avaient aim<é>',
  'j''aim<ai>_tu aim<as>_il aim<a>_nous aim<âmes>_vous aim<âtes>_ils aim<èrent>',
  'j''eus aim<é>_tu eus aim<é>_il eut aim<é>_nous eûmes aim<é>_vous eûtes aim<é>_ils eurent aim<é>',
  'j''aim<erai>_tu aim<eras>_il aim<era>_nous aim<erons>_vous aim<erez>_ils aim<eront>',
  'j''aurai aim<é>_tu auras aim<é>_il aura aim<é>_nous aurons aim<é>_vous aurez aim<é>_ils auront aim<é>');
INSERT INTO INDICATIF VALUES (2,
  'je <vais>_tu <vas>_il <va>_nous all<ons>_vous all<ez>_ils <vont>',
  'je suis all<é>_tu es all<é>_il est all<é>_nous sommes all<és>_vous êtes all<és>_ils sont all<és>',
  'j''all<ais>_tu all<ais>_il all<ait>_nous all<ions>_vous all<iez>_ils all<aient>',
  'j''étais all<é>_tu étais all<é>_il était all<é>_nous étions all<és>_vous étiez all<és>_ils étaient all<és>',
  'j''all<ai>_tu all<as>_il all<a>_nous all<âmes>_vous all<âtes>_ils all<èrent>',
  'je fus all<é>_tu fus all<é>_il fut all<é>_nous fûmes all<és>_vous fûtes all<és>_ils furent all<és>',
  'j''<irai>_tu <iras>_il <ira>_nous <irons>_vous <irez>_ils <iront>',
  'je serai all<é>_tu seras all<é>_il sera all<é>_nous serons all<és>_vous serez all<és>_ils seront all<és>');
INSERT INTO INDICATIF VALUES (3,
  'je parl<e>_tu parl<es>_il parl<e>_nous parl<ons>_vous parl<ez>_ils parl<ent>',
  'j''ai parl<é>_tu as parl<é>_il a parl<é>_nous avons parl<é>_vous avez parl<é>_ils ont parl<é>',
  'je parl<ais>_tu parl<ais>_il parl<ait>_nous parl<ions>_vous parl<iez>_ils parl<aient>',
  'j''avais parl<é>_tu avais parl<é>_il avait parl<é>_nous avions parl<é>_vous aviez parl<é>_ils avaient parl<é>',
  'je parl<ai>_tu parl<as>_il parl<a>_nous parl<âmes>_vous parl<âtes>_ils parl<èrent>',
  'j''eus parl<é>_tu eus parl<é>_il eut parl<é>_nous eûmes parl<é>_vous eûtes parl<é>_ils eurent parl<é>',
  'je parl<erai>_tu parl<eras>_il parl<era>_nous parl<erons>_vous parl<erez>_ils parl<eront>',
  'j''aurai parl<é>_tu auras parl<é>_il aura parl<é>_nous aurons parl<é>_vous aurez parl<é>_ils auront parl<é>');
INSERT INTO INDICATIF VALUES (4,
  'je par<s>_tu par<s>_il par<t>_nous part<ons>_vous part<ez>_ils part<ent>',
  'je suis part<i>_tu es part<i>_il est part<i>_nous sommes part<is>_vous êtes part<is>_ils sont part<is>',
  'je part<ais>_tu part<ais>_il part<ait>_nous part<ions>_vous part<iez>_ils part<aient>',
  'j''étais part<i>_tu étais part<i>_il était part<i>_nous étions part<is>_vous étiez part<is>_ils étaient part<is>',
  'je part<is>_tu part<is>_il part<it>_nous part<îmes>_vous part<îtes>_ils part<irent>',
  'je fus part<i>_tu fus part<i>_il fut part<i>_nous fûmes part<is>_vous fûtes part<is>_ils furent part<is>',
  'je part<irai>_tu part<iras>_il part<ira>_nous part<irons>_vous part<irez>_ils part<iront>',
  'je serai part<i>_tu seras part<i>_il sera part<i>_nous serons part<is>_vous serez part<is>_ils seront part<is>');

CREATE TABLE SUBJONCTIF (id INTEGER PRIMARY KEY REFERENCES VERBES(id), present TEXT NOT NULL, passe TEXT NOT NULL, imparfait TEXT NOT NULL, plus_que_parfait TEXT NOT NULL);
INSERT INTO SUBJONCTIF VALUES (1,
  'que j''aim<e>_que tu aim<es>_qu''il aim<e>_que nous aim<ions>_que vous aim<iez>_qu''ils aim<ent>',
  'que j''aie aim<é>_que tu aies aim<é>_qu''il ait aim<é>_que nous ayons aim<é>_que vous ayez aim<é>_qu''ils aient aim<é>',
  'que j''aim<asse>_que tu aim<asses>_qu''il aim<ât>_que nous aim<assions>_que vous aim<assiez>_qu''ils aim<assent>',
  'que j''eusse aim<é>_que tu eusses aim<é>_qu''il eût aim<é>_que nous eussions aim<é>_que vous eussiez aim<é>_qu''ils eussent aim<é>');
INSERT INTO SUBJONCTIF VALUES (2,
  'que j''<aille>_que tu <ailles>_qu''il <aille>_que nous all<ions>_que vous all<iez>_qu''ils <aillent>',
  'que je sois all<é>_que tu sois all<é>_qu''il soit all<é>_que nous soyons all<és>_que vous soyez all<és>_qu''ils soient all<és>',
  'que j''all<asse>_que tu all<asses>_qu''il all<ât>_que nous all<assions>_que vous all<assiez>_qu''ils all<assent>',
  'que je fusse all<é>_que tu fusses all<é>_qu''il fût all<é>_que nous fussions all<és>_que vous fussiez all<és>_qu''ils fussent all<és>');
INSERT INTO SUBJONCTIF VALUES (3,
  'que je parl<e>_que tu parl<es>_qu''il parl<e>_que nous parl<ions>_que vous parl<iez>_qu''ils parl<ent>',
  'que j''aie parl<é>_que tu aies parl<é>_qu''il ait parl<é>_que nous ayons parl<é>_que vous ayez parl<é>_qu''ils aient parl<é>',
  'que je parl<asse>_que tu parl<asses>_qu''il parl<ât>_que nous parl<assions>_que vous parl<assiez>_qu''ils parl<assent>',
  'que j''eusse parl<é>_que tu eusses parl<é>_qu''il eût parl<é>_que nous eussions parl<é>_que vous eussiez parl<é>_qu''ils eussent parl<é>');
INSERT INTO SUBJONCTIF VALUES (4,
  'que je part<e>_que tu part<es>_qu''il part<e>_que nous part<ions>_que vous part<iez>_qu''ils part<ent>',
  'que je sois part<i>_que tu sois part<i>_qu''il soit part<i>_que nous soyons part<is>_que vous soyez part<is>_qu''ils soient part<is>',
  'que je part<isse>_que tu part<isses>_qu''il part<ît>_que nous part<issions>_que vous part<issiez>_qu''ils part<issent>',
  'que je fusse part<i>_que tu fusses part<i>_qu''il fût part<i>_que nous fussions part<is>_que vous fussiez part<is>_qu''ils fussent part<is>');

CREATE TABLE CONDITIONNEL (id INTEGER PRIMARY KEY REFERENCES VERBES(id), present TEXT NOT NULL, passe_1 TEXT NOT NULL, passe_2 TEXT NOT NULL);
INSERT INTO CONDITIONNEL VALUES (1,
  'j''aim<erais>_tu aim<erais>_il aim<erait>_nous aim<erions>_vous aim<eriez>_ils aim<eraient>',
  'j''aurais aim<é>_tu aurais aim<é>_il aurait aim<é>_nous aurions aim<é>_vous auriez aim<é>_ils auraient aim<é>',
  'j''eusse aim<é>_tu eusses aim<é>_il eût aim<é>_nous eussions aim<é>_vous eussiez aim<é>_ils eussent aim<é>');
INSERT INTO CONDITIONNEL VALUES (2,
  'j''<irais>_tu <irais>_il <irait>_nous <irions>_vous <iriez>_ils <iraient>',
  'je serais all<é>_tu serais all<é>_il serait all<é>_nous serions all<és>_vous seriez all<és>_ils seraient all<és>',
  'je fusse all<é>_tu fusses all<é>_il fût all<é>_nous fussions all<és>_vous fussiez all<és>_ils fussent all<és>');
INSERT INTO CONDITIONNEL VALUES (3,
  'je parl<erais>_tu parl<erais>_il parl<erait>_nous parl<erions>_vous parl<eriez>_ils parl<eraient>',
  'j''aurais parl<é>_tu aurais parl<é>_il aurait parl<é>_nous aurions parl<é>_vous auriez parl<é>_ils auraient parl<é>',
  'j''eusse parl<é>_tu eusses parl<é>_il eût parl<é>_nous eussions parl<é>_vous eussiez parl<é>_ils eussent parl<é>');
INSERT INTO CONDITIONNEL VALUES (4,
  'je part<irais>_tu part<irais>_il part<irait>_nous part<irions>_vous part<iriez>_ils part<iraient>',
  'je serais part<i>_tu serais part<i>_il serait part<i>_nous serions part<is>_vous seriez part<is>_ils seraient part<is>',
  'je fusse part<i>_tu fusses part<i>_il fût part<i>_nous fussions part<is>_vous fussiez part<is>_ils fussent part<is>');

CREATE TABLE IMPERATIF (id INTEGER PRIMARY KEY REFERENCES VERBES(id), present TEXT NOT NULL, passe TEXT NOT NULL);
INSERT INTO IMPERATIF VALUES (1,
  'aim<e>_aim<ons>_aim<ez>',
  'aie aim<é>_ayons aim<é>_ayez aim<é>');
INSERT INTO IMPERATIF VALUES (2,
  '<va>_all<ons>_all<ez>',
  'sois all<é>_soyons all<és>_soyez all<és>');
INSERT INTO IMPERATIF VALUES (3,
  'parl<e>_parl<ons>_parl<ez>',
  'aie parl<é>_ayons parl<é>_ayez parl<é>');
INSERT INTO IMPERATIF VALUES (4,
  'par<s>_part<ons>_part<ez>',
  'sois part<i>_soyons part<is>_soyez part<is>');

CREATE TABLE PARTICIPE (id INTEGER PRIMARY KEY REFERENCES VERBES(id), present TEXT NOT NULL, passe TEXT NOT NULL);
INSERT INTO PARTICIPE VALUES (1,
  '<p>aim<b>ant</b></p>',
  '<p>aim<b>é</b></p>');
INSERT INTO PARTICIPE VALUES (2,
  '<p>all<b>ant</b></p>',
  '<p>all<b>é</b></p>');
INSERT INTO PARTICIPE VALUES (3,
  '<p>parl<b>ant</b></p>',
  '<p>parl<b>é</b></p>');
INSERT INTO PARTICIPE VALUES (4,
  '<p>part<b>ant</b></p>',
  '<p>part<b>i</b></p>');

CREATE TABLE INFINITIF (id INTEGER PRIMARY KEY REFERENCES VERBES(id), present TEXT NOT NULL, passe TEXT NOT NULL);
INSERT INTO INFINITIF VALUES (1,
  '<p>aim<b>er</b></p>',
  '<p>avoir aim<b>é</b></p>');
INSERT INTO INFINITIF VALUES (2,
  '<p>all<b>er</b></p>',
  '<p>être all<b>é</b></p>');
INSERT INTO INFINITIF VALUES (3,
  '<p>parl<b>er</b></p>',
  '<p>avoir parl<b>é</b></p>');
INSERT INTO INFINITIF VALUES (4,
  '<p>part<b>ir</b></p>',
  '<p>être part<b>i</b></p>');

CREATE TABLE GERONDIF (id INTEGER PRIMARY KEY REFERENCES VERBES(id), present TEXT NOT NULL, passe TEXT NOT NULL);
INSERT INTO GERONDIF VALUES (1,
  '<p>en aim<b>ant</b></p>',
  '<p>en ayant aim<b>é</b></p>');
INSERT INTO GERONDIF VALUES (2,
  '<p>en all<b>ant</b></p>',
  '<p>en étant all<b>é</b></p>');
INSERT INTO GERONDIF VALUES (3,
  '<p>en parl<b>ant</b></p>',
  '<p>en ayant parl<b>é</b></p>');
